/*
 * Dismisses the CommunityActions dialog when clicked.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {

	final CommunityActions owner;

	CloseClickListener(CommunityActions owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
        // The enter and exit trace calls stay paired around the body; an exception from dismiss
        // would skip the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
		owner.dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
