/*
 * Forwards a click to the owning comment input's panel callback, wrapping it in event-trace enter
 * and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClickCallbackListener implements View.OnClickListener {
	final CommentInputView owner;

	ClickCallbackListener(CommentInputView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The callback is optional; when it is null, the click does nothing apart from the tracing
		// calls.
		if (owner.panelCallback != null) {
			owner.panelCallback.onClick();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
