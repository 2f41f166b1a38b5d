/*
 * When the rush timer ends and no coupon has been taken, redraws the state view as RUSH_END with
 * the current total and left counts. A taken coupon keeps its state.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

class RushEndListener implements RushTimer.RushEndListener {

	final CouponCustomerDetailCheckActivity activity;

	RushEndListener(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRushEnd() {
		//只有没有领取的时候才更新状态。
		if(activity.takenCouponMeta == null){
			activity.couponStateView.updateState(activity.couponMeta.getTotal(), activity.couponMeta.getLeft(), CouponState.CouponStatus.RUSH_END, true);
		}
	}
}
