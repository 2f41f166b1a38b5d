/*
 * Closes the mutual activity when the back view is clicked, with the finish call placed between
 * the tracing engine's click enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
	final MutualActivity activity;

	BackClickListener(MutualActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
