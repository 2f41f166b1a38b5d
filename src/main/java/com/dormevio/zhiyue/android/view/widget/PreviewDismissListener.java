/*
 * Click handler that unconditionally dismisses its dialog, with no callback or flag. The
 * NBSEventTraceEngine enter and exit calls around the dismiss trace the click.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PreviewDismissListener implements View.OnClickListener {

	final Dialog dialog;

	PreviewDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
