/*
 * Image load callback for one customer coupon row. When loading finishes, it hides the holder's
 * progress bar, whether or not a bitmap arrived.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class CustomerCouponImageCallback extends BitmapRecycler.ImageLoadTask.BitmapLoadCallback {

	/**
	 * Holder whose spinner this callback hides; the holder must outlive the load for the hide to
	 * show.
	 */
	final ShopCouponListForCustomerActivity.CouponItemViewHolder holder;

	CustomerCouponImageCallback(ShopCouponListForCustomerActivity.CouponItemViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onLoadFinished(BitmapRecycler.ImageLoadTask task, Bitmap bitmap) {
		this.holder.progressBar.setVisibility(View.GONE);
	}
}
