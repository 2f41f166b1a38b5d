/*
 * Callback for the user-side coupon delete request. It shows the activity's header progress view
 * when the request begins and hides it when the result arrives. If no exception came back, it asks
 * the activity to reload its coupons, passing the deleted coupon's id.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.order.CouponRequest;

class CouponDeleteRequestCallback implements CouponRequest.CouponItemLoadCallback {

	final CouponDeleteConfirmListener deleteListener;

	CouponDeleteRequestCallback(CouponDeleteConfirmListener deleteListener) {
		this.deleteListener = deleteListener;
	}
	
	@Override
	public void onBegin() {
		// header_progress must exist in the activity's layout; findViewById returning null here
		// would throw.
		this.deleteListener.itemAction.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onResult(Exception e, CouponItemMeta couponItemMeta) {
		this.deleteListener.itemAction.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// On an exception the spinner is still hidden, but nothing else is shown and the list is
		// not reloaded.
		if (e == null) {
			this.deleteListener.itemAction.activity.reloadCoupons(this.deleteListener.itemAction.meta.getId());
		}
	}

}
