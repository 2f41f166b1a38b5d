/*
 * Cancel button handler for a dialog: it dismisses the dialog, then reports to the option listener
 * the clicked view and whether the dialog's cb_enable check box is ticked. The listener is
 * optional, and the check box is read only when one is set.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CuttDialogCancelListener implements View.OnClickListener {
	final Dialog dialog;
	final CuttDialog.OnOptionSelectedListener callback;
	/**
	 * The dialog's content root; it must contain a CheckBox with id cb_enable, or the lookup in
	 * onClick fails.
	 */
	final View view;

	CuttDialogCancelListener(Dialog dialog,
								 CuttDialog.OnOptionSelectedListener callback, View v) {
		this.dialog = dialog;
		this.callback = callback;
		this.view = v;
	}

	@Override
	public void onClick(View v) {
		// The trace engine's enter and exit calls bracket the handler; an exception thrown between
		// them skips the exit call.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Dismisses first; the check box is then read from the dialog layout, not from the clicked
		// view.
		dialog.dismiss();

		if (callback != null) {
			// The clicked cancel view is passed, together with the current check box state.
			callback.onCheckChanged(v,
					((CheckBox) view.findViewById(R.id.cb_enable)).isChecked());
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
