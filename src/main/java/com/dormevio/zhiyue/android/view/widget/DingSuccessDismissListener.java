/*
 * Click handler that dismisses the given dialog and does nothing else, with NBSEventTraceEngine
 * enter and exit calls around the dismissal.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DingSuccessDismissListener implements View.OnClickListener {
	final DingSuccessDialogFragment fragment;
	final Dialog dialog;

	DingSuccessDismissListener(DingSuccessDialogFragment fragment,
			Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Fires for any click on the view it is attached to, with no check of which view was
		// clicked.
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
