/*
 * Click handler for the like control in a winner list row. It records the row's holder and data in
 * the activity's pendingLikes, then asks the activity to like or unlike that winner for the
 * activity's type.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeItemClickListener implements View.OnClickListener {
	final GrabWinnerBinder parent;
	final GrabResultActivity.WinnerViewHolder holder;
	final GrabWinnerMeta meta;

	LikeItemClickListener(GrabWinnerBinder parent, GrabResultActivity.WinnerViewHolder carrier,
			GrabWinnerMeta winner) {
		this.parent = parent;
		this.holder = carrier;
		this.meta = winner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);


		// The holder and meta are recorded before the branch, so they are put even when agreed is
		// neither 0 nor 1 and no request follows.
		parent.activity.pendingLikes.put(holder, meta);
		if (meta.getAgreed() == 0) {
			// The last argument is the current agreed state: 0 when the winner is not yet liked, 1
			// when already liked.
			parent.activity.likeWinner(parent.activity.type, meta.getUserId(), 0);
		} else if (meta.getAgreed() == 1) {
			parent.activity.likeWinner(parent.activity.type, meta.getUserId(), 1);
		}

		NBSEventTraceEngine.onClickEventExit();
	}

}
