/*
 * Right-button handler for a two-button dialog. It passes the click to the callback and only then
 * dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TwoButtonRightListener implements View.OnClickListener {
	final CommonDialogs.ViewClickListener callback;
	final Dialog dialog;

	TwoButtonRightListener(CommonDialogs.ViewClickListener callback,
								   Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// There is no null check here, so the callback must be non-null. If the callback throws,
		// the dismiss does not happen.
		callback.onClick(v);
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
