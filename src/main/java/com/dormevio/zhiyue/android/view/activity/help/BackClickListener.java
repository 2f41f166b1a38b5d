/*
 * Closes the tag selector screen when its back control is tapped, with the finish call inside the
 * click trace.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
	final HelpTagSelectorActivity activity;

	BackClickListener(HelpTagSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Nothing about the tag choice is stored here; the selector simply closes.
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
