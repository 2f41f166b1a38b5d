/*
 * Dialog button handler that finishes the order edit screen. The click is traced on entry and
 * exit.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishDialogClickListener implements CommonDialogs.ViewClickListener {
	final OrderDetailEditActivity activity;

	FinishDialogClickListener(OrderDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view,this);
		// Nothing else runs here; the activity's own finish path handles what happens next.
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
