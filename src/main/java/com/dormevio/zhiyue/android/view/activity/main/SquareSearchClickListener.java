/*
 * Starts the search screen on tap, using the host's activity and current clip id; both must be set
 * on the host before a tap.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SquareSearchClickListener implements View.OnClickListener {
	final FeedPageFactory host;

	SquareSearchClickListener(FeedPageFactory host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The clip id, not typed text, is what goes in as the keyword argument.
		SquareSearchActivity.startWithKeyword(host.activity, host.feedParams.getClipId());
		NBSEventTraceEngine.onClickEventExit();
	}

}
