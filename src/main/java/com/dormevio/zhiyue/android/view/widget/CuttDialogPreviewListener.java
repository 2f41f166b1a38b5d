/*
 * Handles a tap on a dialog's backdrop: the dialog closes only when no option listener is set and
 * the dialog was built as cancelable. Otherwise the tap does nothing beyond the trace engine's
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CuttDialogPreviewListener implements View.OnClickListener {
	final CuttDialog.OnOptionSelectedListener callback;
	/**
	 * Holds the cancelable flag passed to the constructor.
	 */
	final boolean checked;
	final Dialog dialog;

	CuttDialogPreviewListener(
			CuttDialog.OnOptionSelectedListener callback, boolean cancelable,
			Dialog dialog) {
		this.callback = callback;
		this.checked = cancelable;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A tap on the backdrop is ignored when a cancel callback exists or the dialog is not
		// cancelable.
		if (callback == null && checked) {
			// For example, a null callback with cancelable true dismisses, but a non-null callback
			// with cancelable true does nothing.
			dialog.dismiss();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
