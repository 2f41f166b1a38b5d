/*
 * Cancel handler for a dialog on the pay screen. Its only work is finishing OrderPayActivity,
 * between the trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPayCancelClickListener implements CommonDialogs.ViewClickListener {
	final OrderPayActivity activity;

	OrderPayCancelClickListener(OrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
