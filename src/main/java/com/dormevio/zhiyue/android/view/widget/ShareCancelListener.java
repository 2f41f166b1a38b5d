/*
 * Dismisses the dialog on click and nothing else. Unlike the other share handlers, it sends
 * nothing and reports no statistics.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ShareCancelListener implements View.OnClickListener{

	final Dialog dialog;

	ShareCancelListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
