/*
 * Handles a back tap by stepping back in the host's clip environment when it can go back, and
 * otherwise finishing the host activity, all between trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
	final FeedPageFactory host;

	BackClickListener(FeedPageFactory host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (host.clipEnvironment.canGoBack())
			host.goBack();
		else
			host.getActivity().finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
