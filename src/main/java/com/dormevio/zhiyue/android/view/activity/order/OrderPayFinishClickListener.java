/*
 * Finish handler for a dialog on the pay screen. It simply calls finish() on OrderPayActivity,
 * bracketed by the trace calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPayFinishClickListener implements CommonDialogs.ViewClickListener {
	final OrderPayActivity activity;

	OrderPayFinishClickListener(OrderPayActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
