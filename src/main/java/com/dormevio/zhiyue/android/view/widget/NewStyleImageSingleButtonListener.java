/*
 * Click handler for a dialog's single button. It runs the optional callback with the clicked view,
 * then dismisses the dialog, with both steps inside the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Runs the callback first, then dismisses. If the callback throws, the dismiss is skipped and the
 * dialog stays open.
 */
@NBSInstrumented
final class NewStyleImageSingleButtonListener implements View.OnClickListener{

	final CommonDialogs.ViewClickListener callback;
	final Dialog dialog;

	NewStyleImageSingleButtonListener(CommonDialogs.ViewClickListener callback, Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// With a null callback the click only dismisses the dialog.
		if (callback != null) {
			callback.onClick(v);
		}
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
