/*
 * Touch listener that only toggles the pressed state of the touched view.
 */
package com.dormevio.zhiyue.android.feed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an inline comment line pressed while it is touched; the click goes to its click listener.
 */
class PullRefreshCallback implements View.OnTouchListener {
	final MixFeedViewHolder holder;

	PullRefreshCallback(MixFeedViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			view.setPressed(true);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			view.setPressed(false);
		}
		// Returning false leaves the event unconsumed, so the view's click still runs. The pressed
		// state is also cleared on ACTION_CANCEL, so a scroll doesn't leave the view highlighted.
		return false;
	}
}
