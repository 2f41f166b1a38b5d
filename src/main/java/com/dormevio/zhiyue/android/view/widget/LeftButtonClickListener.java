/*
 * Dismisses the dialog first, then hands the clicked view to an optional ViewClickListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class LeftButtonClickListener implements View.OnClickListener{

	final Dialog dialog;
	final CommonDialogs.ViewClickListener callback;

	LeftButtonClickListener(Dialog dialog, CommonDialogs.ViewClickListener callback) {
		this.dialog = dialog;
		this.callback = callback;
	}


	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Dismiss is requested before the callback, the reverse of RightButtonClickListener. With
		// a null callback the click just dismisses.
		dialog.dismiss();
		if (callback != null) {
			callback.onClick(v);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
