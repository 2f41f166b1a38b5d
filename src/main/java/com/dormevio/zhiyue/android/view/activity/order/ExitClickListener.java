/*
 * Dialog button handler that asks the edit screen, reached through the RushPayClickListener, to
 * exit with confirmation. The call is wrapped in click-trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExitClickListener implements CommonDialogs.ViewClickListener {

	final RushPayClickListener listener;

	ExitClickListener(RushPayClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		listener.editActivity.exitWithConfirm();
		NBSEventTraceEngine.onClickEventExit();
	}
}
