/*
 * Touch listener that sets the button pressed on down and clears it on up or cancel.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the comment button pressed while it is touched; the click itself goes to the click
 * listener.
 */
class CommentTouchListener implements View.OnTouchListener {
	final MixFeedViewHolder holder;
	final Context context;

	CommentTouchListener(MixFeedViewHolder holder, Context context) {
		this.holder = holder;
		this.context = context;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			view.setPressed(true);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			view.setPressed(false);
		}
		// Returning false leaves the event unconsumed, so the view's click handling still runs.
		return false;
	}
}
