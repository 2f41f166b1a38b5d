/*
 * Dismisses the given dialog on click and then forwards the same view to an optional callback.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CancelClickListener implements View.OnClickListener{

	final Dialog dialog;
	final CommonDialogs.ViewClickListener callback;

	CancelClickListener(Dialog dialog, CommonDialogs.ViewClickListener callback) {
		this.dialog = dialog;
		this.callback = callback;
	}


	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Dismissal comes before the callback, so the callback runs after the dialog has been
		// dismissed. A null callback leaves a plain dismiss.
		dialog.dismiss();
		if (callback != null) {
			callback.onClick(v);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
