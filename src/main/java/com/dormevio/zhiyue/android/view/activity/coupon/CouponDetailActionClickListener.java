/*
 * The only state is the detail activity, and nothing but the click reaches it, so the activity
 * alone decides what loadCouponDeletion removes. The call sits inside the trace engine's enter and
 * exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Dialog button handler that starts the coupon deletion right away, the same call
 * DetailDeleteConfirmListener makes.
 */
@NBSInstrumented
class CouponDetailActionClickListener implements CommonDialogs.ViewClickListener {

	final CouponCustomerDetailInfoActivity activity;

	CouponDetailActionClickListener(
			CouponCustomerDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.loadCouponDeletion();
		NBSEventTraceEngine.onClickEventExit();
	}

}
