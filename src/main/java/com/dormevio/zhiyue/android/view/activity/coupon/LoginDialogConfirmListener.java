/*
 * Confirm action of the login prompt shown by LoginGuardClickListener. It starts VipLoginActivity
 * for a result from the QR-code screen's host activity with request code 5. Any result handling
 * for this login has to check that same code.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginDialogConfirmListener implements CommonDialogs.ViewClickListener {
	final LoginGuardClickListener loginClick;
	LoginDialogConfirmListener(LoginGuardClickListener loginClick) {
		this.loginClick = loginClick;
	}

	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		VipLoginActivity.startForResultDefault(this.loginClick.activity.getActivity(), 5);
		NBSEventTraceEngine.onClickEventExit();
	}
}
