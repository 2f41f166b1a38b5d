/*
 * Opens the profile of the bound winner from the result screen when clicked, calling
 * UserProfileNavigator with the winner's user id and false. The navigation sits between the click
 * trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WinnerProfileClickListener implements View.OnClickListener {
	final GrabResultActivity activity;
	final GrabWinnerMeta winner;

	WinnerProfileClickListener(GrabResultActivity activity, GrabWinnerMeta winner) {
		this.activity = activity;
		this.winner = winner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		{
			// The id is read at click time from the winner captured at construction.
			UserProfileNavigator.startUserInfoById(activity, winner.getUserId(), false);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
