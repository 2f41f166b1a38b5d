/*
 * Toggles the like on the second-place podium winner. It reads the winner's agreed flag: 0 starts
 * LikeQueryTask with BoardSecondLikeCallback, and 1 starts UnlikeQueryTask with UnlikeCallback.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BoardSecondLikeClickListener implements View.OnClickListener {
	final GrabBoardAllActivity activity;
	final GrabWinnerMeta winner;

	BoardSecondLikeClickListener(GrabBoardAllActivity activity, GrabWinnerMeta winner) {
		this.activity = activity;
		this.winner = winner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		{
			// Toggles the like: 0 means not yet liked, 1 means already liked
			if (winner.getAgreed() == 0) {
				// A value other than 0 or 1 does nothing.
				new LikeQueryTask(this).setCallback(new BoardSecondLikeCallback(this)).execute();
			} else if (winner.getAgreed() == 1) {
				// Both the tasks and their callbacks get this listener, so they reach the activity
				// and the winner through it.
				new UnlikeQueryTask(this).setCallback(new UnlikeCallback(this)).execute();
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
