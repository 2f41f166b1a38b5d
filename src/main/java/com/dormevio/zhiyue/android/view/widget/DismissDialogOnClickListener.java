/*
 * Click handler that closes the given UnMutualDialog on any click, with the dismissal placed
 * between NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 遮隐外层的model
 *
 */
@NBSInstrumented
class DismissDialogOnClickListener implements View.OnClickListener {
	final UnMutualDialog dialog;

	DismissDialogOnClickListener(UnMutualDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
