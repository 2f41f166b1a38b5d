/*
 * Reacts when the rush timer signals that a coupon grab has started. It switches the state view to
 * a takeable NOT_TAKE state with the coupon's total and remaining counts, wires the take button,
 * fades in the start banner and hides the waiting indicator, then schedules StartBannerHideTask on
 * a Handler.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.dormevio.zhiyue.android.R;

class CheckStartCallback implements RushTimer.CheckStartListener{
	final CouponCustomerDetailCheckActivity activity;
	CheckStartCallback(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}

	/**
	 * Must run on a thread with a Looper, normally the UI thread, since it changes views and
	 * creates a Handler for the delayed task.
	 */
	public void onStart() {
		this.activity.couponStateView.updateState(this.activity.couponMeta.getTotal(), this.activity.couponMeta.getLeft(), CouponState.CouponStatus.NOT_TAKE, true);
		this.activity.couponStateView.setTakeClickListener(new TakeCouponClickListener(this.activity));
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
		alphaAnimation.setInterpolator(new DecelerateInterpolator());
		alphaAnimation.setDuration(200L);
		// The fade goes from fully transparent to opaque over 200 ms with deceleration, and
		// visibility is set right after so the banner is shown while the animation plays.
		this.activity.findViewById(R.id.lay_start_banner).startAnimation(alphaAnimation);
		this.activity.findViewById(R.id.lay_start_banner).setVisibility(View.VISIBLE);
		this.activity.bannerView.setWaitingHidden(true);
		// runs after 30 seconds
		new Handler().postDelayed(new StartBannerHideTask(this), 30000L);
	}
}
