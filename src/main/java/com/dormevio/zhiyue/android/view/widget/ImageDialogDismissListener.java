/*
 * Click handler that dismisses its dialog when any view it is set on is clicked, with the trace
 * engine's enter call before the work and its exit call after it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Dismisses the dialog when the tapped view is clicked.
 */
@NBSInstrumented
final class ImageDialogDismissListener implements View.OnClickListener {

	final Dialog dialog;

	ImageDialogDismissListener(Dialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}

}
