/*
 * Click listener that reads the checkbox's checked state and passes it to
 * GroupInfoActivity.setPushEnabled, inside the tracing engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;
import android.widget.CheckBox;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupPushCheckListener implements View.OnClickListener {
	final GroupInfoActivity activity;

	GroupPushCheckListener(GroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The clicked view must be a CheckBox; the state read is the one after the click has
		// toggled it.
		boolean push = ((CheckBox) v).isChecked();
		activity.setPushEnabled(push);
		NBSEventTraceEngine.onClickEventExit();
	}
}
