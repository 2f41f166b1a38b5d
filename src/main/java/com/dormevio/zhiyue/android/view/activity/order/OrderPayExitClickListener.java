/*
 * Exit handler for a dialog on the pay screen. It closes OrderPayActivity with finish() and does
 * nothing else besides the trace calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPayExitClickListener implements CommonDialogs.ViewClickListener {
	final OrderPayActivity activity;

	OrderPayExitClickListener(OrderPayActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
