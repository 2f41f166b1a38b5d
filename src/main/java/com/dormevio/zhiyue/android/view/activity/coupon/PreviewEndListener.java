/*
 * When the rush timer reports the end, sets the preview's status view to RUSH_END, keeping the
 * activity's couponTotal and couponLeft counts.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

/**
 * 抢券结束时更新优惠券状态
 */
class PreviewEndListener implements RushTimer.RushEndListener {
	final CouponManageDetailPreviewActivity activity;

	PreviewEndListener(CouponManageDetailPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRushEnd() {
		activity.couponStatusView.updateState(activity.couponTotal,
				activity.couponLeft, CouponState.CouponStatus.RUSH_END, false);
	}
}
