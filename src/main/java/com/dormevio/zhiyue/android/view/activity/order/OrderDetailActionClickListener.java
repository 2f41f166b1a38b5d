/*
 * Action button handler that hands the click to the order edit screen's submitOrder, between the
 * tracing enter and exit calls. No checks happen in this class.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailActionClickListener implements
		android.view.View.OnClickListener {
	final OrderDetailEditActivity activity;

	OrderDetailActionClickListener(OrderDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.submitOrder();
		NBSEventTraceEngine.onClickEventExit();
	}
}
