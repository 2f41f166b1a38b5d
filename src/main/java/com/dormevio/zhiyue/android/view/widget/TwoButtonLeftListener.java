/*
 * Left-button handler for a two-button dialog. It dismisses the dialog first and then passes the
 * click to the callback, if one was given.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TwoButtonLeftListener implements View.OnClickListener {
	final Dialog dialog;
	final CommonDialogs.ViewClickListener callback;

	TwoButtonLeftListener(Dialog dialog, CommonDialogs.ViewClickListener callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Because the dismiss comes first, the callback always runs after the dialog has closed.
		dialog.dismiss();
		if (callback != null) {
			callback.onClick(v);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
