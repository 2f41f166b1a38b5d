/*
 * Share button handler for the coupon share screen: it passes the activity's couponItemMeta to
 * shareCoupon, reading the field at click time so the share uses whatever coupon the screen holds
 * when tapped.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponShareClickListener implements View.OnClickListener {
	final CouponCustomerInfoShareActivity activity;
	CouponShareClickListener(CouponCustomerInfoShareActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		this.activity.shareCoupon(this.activity.couponItemMeta);
		NBSEventTraceEngine.onClickEventExit();
    }
}
