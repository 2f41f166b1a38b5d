/*
 * Cancel handler for an input dialog. It dismisses the dialog and then, if a ViewClickListener was
 * given, calls it with the clicked view.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class InputCancelListener implements View.OnClickListener{

	final Dialog dialog;
	final CommonDialogs.ViewClickListener callback;

	InputCancelListener(Dialog dialog, CommonDialogs.ViewClickListener callback) {
		this.dialog = dialog;
		this.callback = callback;
	}


	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		dialog.dismiss();
		// No text is read from the input here, and a null callback turns the click into a plain
		// dismiss.
		if (callback != null)
			callback.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}
}
