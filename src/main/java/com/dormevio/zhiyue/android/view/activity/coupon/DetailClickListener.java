/*
 * Shares the activity's current coupon by passing its couponMeta to share on each click, with the
 * work placed between the NBS click trace enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DetailClickListener implements View.OnClickListener {

	final CouponCustomerDetailCheckActivity activity;

	DetailClickListener(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.share(activity.couponMeta);
		NBSEventTraceEngine.onClickEventExit();
	}
}
