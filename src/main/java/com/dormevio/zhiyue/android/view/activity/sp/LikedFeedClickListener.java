/*
 * Opens the liked-items feed through SpCatsController.openLikedFeed when the header's right button
 * is tapped, with click-trace enter and exit calls around it.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikedFeedClickListener implements View.OnClickListener {

	final SpCatsController owner;

	LikedFeedClickListener(SpCatsController controller) {
		owner = controller;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		owner.openLikedFeed();
		NBSEventTraceEngine.onClickEventExit();
	}

}
