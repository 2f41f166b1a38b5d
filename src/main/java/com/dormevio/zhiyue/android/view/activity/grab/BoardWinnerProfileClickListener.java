/*
 * Opens the profile of the winner bound at construction when the view is clicked, passing the
 * winner's user id and false to UserProfileNavigator. Each winner gets its own listener instance.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BoardWinnerProfileClickListener implements View.OnClickListener {
	final GrabBoardAllActivity activity;
	final GrabWinnerMeta winner;

	BoardWinnerProfileClickListener(GrabBoardAllActivity activity, GrabWinnerMeta winner) {
		this.activity = activity;
		this.winner = winner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		{
			// The user id is read at click time, so any change to this winner object before the
			// click is seen.
			UserProfileNavigator.startUserInfoById(activity, winner.getUserId(), false);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
