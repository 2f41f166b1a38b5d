/*
 * When the rush timer reports the start, sets the check screen's stock view to NOT_TAKE, using
 * couponMeta's total and remaining counts as read at callback time.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

/**
 * 抢券开始时更新优惠券状态
 */
class RushStartCallback implements RushTimer.CheckStartListener {
	final CouponManageDetailCheckActivity activity;

	RushStartCallback(CouponManageDetailCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.stockView
				.updateState(activity.couponMeta.getTotal(),
                        activity.couponMeta.getLeft(),
						CouponState.CouponStatus.NOT_TAKE, false);
	}
}
