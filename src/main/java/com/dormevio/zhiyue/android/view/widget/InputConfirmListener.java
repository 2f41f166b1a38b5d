/*
 * Confirm handler for a text input dialog. It reads the EditText, hands the text to a
 * TextInputCallback and then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class InputConfirmListener implements View.OnClickListener{

	final EditText textField;
	final CommonDialogs.TextInputCallback textCallback;
	final Dialog dialog;

	InputConfirmListener(EditText textField, CommonDialogs.TextInputCallback textCallback, Dialog dialog) {
		this.textField = textField;
		this.textCallback = textCallback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Leading and trailing whitespace is trimmed, so input made only of spaces reaches the
		// callback as an empty string.
		String text = textField.getText().toString().trim();
		// The callback must be non-null, and it runs before dismiss.
		textCallback.onTextConfirmed(v, text);
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
