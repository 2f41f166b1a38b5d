/*
 * Dismisses the CommunityActions dialog when clicked, inside the same pair of trace calls that
 * CloseClickListener uses.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener implements View.OnClickListener {

	final CommunityActions owner;

	DismissClickListener(CommunityActions owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		// owner.dialog must already exist when the click arrives.
		owner.dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
