/*
 * Dialog button listener that closes the coupon detail screen. It calls finish on the activity it
 * was built with, between the click trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements CommonDialogs.ViewClickListener {

	final CouponCustomerDetailCheckActivity activity;
	CloseClickListener(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		activity.finish();
	NBSEventTraceEngine.onClickEventExit();
	}
}
