/*
 * Click handler that closes its dialog and then passes the clicked view on to a ViewClickListener
 * when one was supplied.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CloseClickListener implements View.OnClickListener{

	final Dialog dialog;
	final CommonDialogs.ViewClickListener callback;

	CloseClickListener(Dialog dialog, CommonDialogs.ViewClickListener callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		dialog.dismiss();
		// Null is allowed here, and the click then only closes the dialog. When a callback is set,
		// it always runs after dismiss.
		if (callback != null) {
			callback.onClick(v);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
