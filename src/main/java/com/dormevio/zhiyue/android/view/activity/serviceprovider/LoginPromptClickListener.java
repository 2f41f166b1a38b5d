/*
 * Button handler for the login prompt that ChatClickListener shows to anonymous users, starting
 * the login screen.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs.ViewClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class  LoginPromptClickListener implements ViewClickListener {
	final ChatClickListener owner;
	LoginPromptClickListener(ChatClickListener  owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The activity is reached through owner, so login starts from the same activity that
		// showed the dialog.
		VipLoginActivity.start(owner.activity.getActivity());
		NBSEventTraceEngine.onClickEventExit();
	}
}
