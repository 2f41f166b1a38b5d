/*
 * Click handler for the follow button that UserBasicCallback wires up in the chat screen. On tap
 * it loads the chat target's profile through the activity that the callback holds.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AttentionClickListener implements View.OnClickListener {

	final UserBasicCallback callback;

	AttentionClickListener(UserBasicCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		callback.activity.loadUserProfile(callback.activity.targetId);
		NBSEventTraceEngine.onClickEventExit();
	}

}
