/*
 * Click handler that dismisses the given UnMutualDialog, with NBSEventTraceEngine enter and exit
 * calls around the dismissal.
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
class DismissDialogClickListener implements View.OnClickListener {
	final UnMutualDialog dialog;

	DismissDialogClickListener(UnMutualDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
