/*
 * Click handler on the red-packet screen that calls the activity's onSend between the
 * NBSEventTraceEngine enter and exit calls. It does no checks of its own.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPacketSendClickListener implements View.OnClickListener {
	final RedPacketCreateActivity activity;

	RedPacketSendClickListener(RedPacketCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onSend();
		NBSEventTraceEngine.onClickEventExit();
	}
}
