package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Starts sharing the coupon currently held by the share activity.
 */
@NBSInstrumented
class CouponShareClickListener implements View.OnClickListener {
	final CouponCustomerInfoShareActivity activity;
	CouponShareClickListener(CouponCustomerInfoShareActivity paramCouponCustomerInfoShareActivity) {
		this.activity = paramCouponCustomerInfoShareActivity;
	}
	public void onClick(View paramView) {
		NBSEventTraceEngine.onClickEventEnter(paramView,this);
		this.activity.shareCoupon(this.activity.couponItemMeta);
		NBSEventTraceEngine.onClickEventExit();
    }
}
