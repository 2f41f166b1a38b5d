/*
 * Handles the OK button of the dialog built by CuttDialog. It reports the check box state to the
 * optional callback and then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class OkClickListener implements View.OnClickListener {
	final CuttDialog.OnOptionSelectedListener callback;
	/**
	 * The dialog's inflated layout, searched for the check box. The callback receives the clicked
	 * view instead.
	 */
	final View view;
	final Dialog dialog;

	OkClickListener(
			CuttDialog.OnOptionSelectedListener callback, View v, Dialog dialog) {
		this.callback = callback;
		this.view = v;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (callback != null) {
			callback.onCheckChanged(v,
					((CheckBox) view.findViewById(R.id.cb_enable)).isChecked());
		}
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
