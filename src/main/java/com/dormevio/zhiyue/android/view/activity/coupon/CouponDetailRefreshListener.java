/*
 * Pull-to-refresh handler for the check screen that reloads the current coupon.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.view.widget.NLPullRefreshView;

class CouponDetailRefreshListener implements NLPullRefreshView.OnPullRefreshListener {

	final CouponCustomerDetailCheckActivity activity;

	CouponDetailRefreshListener(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(NLPullRefreshView view) {
		// The id comes from the loaded coupon when there is one, with isCache true. Otherwise it
		// comes from the CouponItemId intent extra with isCache false. With neither, an empty id
		// is passed to loadCoupon.
		String couponItemId = "";
		boolean isCache = false;
		if (activity.couponMeta != null) {
			isCache = true;
			couponItemId = activity.couponMeta.getId();
		} else if (activity.getIntent().hasExtra("CouponItemId")) {
			couponItemId = activity.getIntent()
					.getStringExtra("CouponItemId");
		}
		activity.loadCoupon(couponItemId, isCache);
	}

}
