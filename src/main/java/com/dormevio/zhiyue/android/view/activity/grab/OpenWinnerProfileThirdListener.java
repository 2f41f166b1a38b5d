/*
 * Opens the profile of the third-place winner on the grab result screen. It keeps the activity and
 * the winner meta, and passes the meta's user id to UserProfileNavigator when clicked.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler that opens the third-place winner's profile page.
 */
@NBSInstrumented
class OpenWinnerProfileThirdListener implements View.OnClickListener {
	final GrabResultActivity activity;
	final GrabWinnerMeta meta;

	OpenWinnerProfileThirdListener(GrabResultActivity activity, GrabWinnerMeta meta) {
		this.activity = activity;
		this.meta = meta;
	}

	@Override
	public void onClick(View v) {
		// The trace enter and exit calls must wrap the navigation as a pair.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The user id is read from the meta at click time.
		UserProfileNavigator.startUserInfoById(activity, meta.getUserId(),
				false);
		NBSEventTraceEngine.onClickEventExit();
	}
}
