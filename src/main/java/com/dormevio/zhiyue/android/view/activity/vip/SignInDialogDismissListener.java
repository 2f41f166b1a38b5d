/*
 * Forwards every tap to the held dialog's dismiss; DialogEvents decides whether the dialog
 * actually closes.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Set on lay_dialog when an earlier dismiss was refused. Each tap retries the dismiss under the
 * same once-only and ready checks.
 */
@NBSInstrumented
class SignInDialogDismissListener implements View.OnClickListener {

	/**
	 * Typed as the base DialogEvents, so it works for any subclass, such as SignInSuccessDialog.
	 */
	final DialogEvents signInDialog;

	SignInDialogDismissListener(DialogEvents signInDialog) {
		this.signInDialog = signInDialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		signInDialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}

}
