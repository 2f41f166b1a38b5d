package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Dismisses the dialog when the tapped view is clicked.
 */
@NBSInstrumented
final class DialogDismissClickListener2 implements View.OnClickListener {

	final Dialog dialog;

	DialogDismissClickListener2(Dialog dialog) {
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
