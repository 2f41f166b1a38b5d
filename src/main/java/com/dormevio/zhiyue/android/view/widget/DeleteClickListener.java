/*
 * Runs the caller's ViewClickListener with the clicked view and then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DeleteClickListener implements View.OnClickListener{

	final CommonDialogs.ViewClickListener callback;
	final Dialog dialog;

	DeleteClickListener(CommonDialogs.ViewClickListener callback, Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The callback is invoked before dismiss and without a null check, so it must be non-null.
		// If it throws, the dismiss below is not reached.
		callback.onClick(v);
        dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
