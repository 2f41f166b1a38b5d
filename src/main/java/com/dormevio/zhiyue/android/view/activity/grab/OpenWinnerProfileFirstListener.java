/*
 * Opens the first-place winner's user profile by user id when the view is clicked, bracketed by
 * the click tracing enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenWinnerProfileFirstListener implements View.OnClickListener {
	final GrabResultActivity activity;
	final GrabWinnerMeta meta;

	OpenWinnerProfileFirstListener(GrabResultActivity activity, GrabWinnerMeta meta) {
		this.activity = activity;
		this.meta = meta;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The meta used is the one given at construction, so if the activity later replaces its
		// first-place data, this listener still opens the old user's profile.
		UserProfileNavigator.startUserInfoById(activity, meta.getUserId(), false);
		NBSEventTraceEngine.onClickEventExit();
	}
}
