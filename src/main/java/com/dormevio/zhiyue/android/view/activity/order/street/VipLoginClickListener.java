/*
 * Positive button of the login prompt: it opens the VIP login screen for a result with the
 * fragment's login request code, which onActivityResult later matches to continue the join.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipLoginClickListener implements CommonDialogs.ViewClickListener {

	final LoginPromptClickListener parent;

	VipLoginClickListener(LoginPromptClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VipLoginActivity.startForResultDefault(parent.page.getActivity(),
				parent.page.loginRequestCode);
		NBSEventTraceEngine.onClickEventExit();
	}
}
