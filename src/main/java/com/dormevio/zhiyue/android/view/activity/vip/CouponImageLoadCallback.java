/*
 * Callback for a bitmap load tied to one list item view: once the load finishes, it hides that
 * item's coupon progress bar.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class CouponImageLoadCallback extends BitmapRecycler.ImageLoadTask.BitmapLoadCallback {

	final CouponDialog adapter;
	final View itemView;

	CouponImageLoadCallback(CouponDialog adapter, View itemView) {
		this.adapter = adapter;
		this.itemView = itemView;
	}

	@Override
	public void onLoadFinished(BitmapRecycler.ImageLoadTask task, Bitmap bitmap) {
		View progressBar = itemView
				.findViewById(R.id.coupon_progress_bar);
		// GONE rather than INVISIBLE, so the bar also stops taking up layout space.
		progressBar.setVisibility(View.GONE);
	}
}
