/*
 * When the rush timer reports the end, sets the check screen's stock view to RUSH_END, using the
 * total and remaining counts from couponMeta.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

/**
 * 抢券结束时更新优惠券状态
 */
class RushEndCallback implements RushTimer.RushEndListener {
	final CouponManageDetailCheckActivity activity;

	RushEndCallback(CouponManageDetailCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRushEnd() {
		activity.stockView
				.updateState(activity.couponMeta.getTotal(),
						activity.couponMeta.getLeft(),
						CouponState.CouponStatus.RUSH_END, false);
	}
}
