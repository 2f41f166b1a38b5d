/*
 * Passes the click to an optional ViewClickListener and then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RightButtonClickListener implements View.OnClickListener{

	final CommonDialogs.ViewClickListener callback;
	final Dialog dialog;

	RightButtonClickListener(CommonDialogs.ViewClickListener callback, Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Unlike LeftButtonClickListener, the callback runs first, before dismiss is requested. A
		// null callback skips straight to dismiss.
		if (callback != null) {
			callback.onClick(v);
		}
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
