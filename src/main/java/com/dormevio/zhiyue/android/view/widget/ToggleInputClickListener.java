/*
 * Opens the owner's second panel on click, with the click wrapped in event-trace enter and exit
 * calls, just as SwitchInputClickListener does.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ToggleInputClickListener implements View.OnClickListener {
	final CommentInputView owner;

	ToggleInputClickListener(CommentInputView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		owner.showSecondPanel();
		NBSEventTraceEngine.onClickEventExit();
	}
}
