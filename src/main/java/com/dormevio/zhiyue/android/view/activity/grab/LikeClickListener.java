/*
 * Handles a tap on a winner row's like area. It records the row's view holder against its winner
 * data in the activity's pendingLikes map, then asks the activity to send a like request carrying
 * the winner's current agreed state.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener implements View.OnClickListener {

	LikeClickListener(final WinnerItemBinder parent, final GrabResultActivity.WinnerViewHolder holder,
			final GrabWinnerMeta meta) {
		this.parent = parent;
		this.holder = holder;
		this.meta = meta;
	}

	@Override
	public void onClick(final View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The holder is stored before any request starts, even when agreed is neither 0 nor 1 and
		// no request is sent.
		parent.activity.pendingLikes.put(holder, meta);
		if (meta.getAgreed() == 0) {
			// This passes the present state, not the wanted one: 0 here means the user has not
			// liked this winner yet.
			parent.activity.likeWinner(parent.activity.type, meta.getUserId(), 0);
		} else if (meta.getAgreed() == 1) {
			parent.activity.likeWinner(parent.activity.type, meta.getUserId(), 1);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	final WinnerItemBinder parent;

	final GrabResultActivity.WinnerViewHolder holder;

	final GrabWinnerMeta meta;
}
