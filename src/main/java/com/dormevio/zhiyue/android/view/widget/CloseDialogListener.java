/*
 * Click handler that only dismisses the dialog it holds and has no callback. The
 * NBSEventTraceEngine enter and exit calls bracket the dismiss so that the click is traced.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 关闭弹层的按钮
 */
@NBSInstrumented
final class CloseDialogListener implements View.OnClickListener {
	final Dialog dialog;

	CloseDialogListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
