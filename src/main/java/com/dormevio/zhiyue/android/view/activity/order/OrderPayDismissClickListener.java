/*
 * Dismiss handler for a dialog on the pay screen. A click does nothing but finish
 * OrderPayActivity, inside the trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPayDismissClickListener implements CommonDialogs.ViewClickListener {
	final OrderPayActivity activity;

	OrderPayDismissClickListener(OrderPayActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
