/*
 * Click handler placed on a SignInGetDialog's root layout when a dismissal was deferred; each tap
 * calls dismiss() again, which closes only if the application is ready by then. The click is
 * wrapped in trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SignInGetClickListener implements View.OnClickListener {

	final SignInGetDialog signInGetDialog;

	SignInGetClickListener(SignInGetDialog signInGetDialog) {
		this.signInGetDialog = signInGetDialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		signInGetDialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}

}
