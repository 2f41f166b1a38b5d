/*
 * When the rush timer reports the start, sets the preview's status view to NOT_TAKE, using the
 * activity's couponTotal and couponLeft counts.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

/**
 * 抢券开始时更新优惠券状态
 */
class PreviewStartListener implements RushTimer.CheckStartListener {
	final CouponManageDetailPreviewActivity activity;

	PreviewStartListener(CouponManageDetailPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.couponStatusView.updateState(activity.couponTotal,
				activity.couponLeft, CouponState.CouponStatus.NOT_TAKE, false);
	}
}
