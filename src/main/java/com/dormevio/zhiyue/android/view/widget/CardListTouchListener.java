/*
 * Writes CardListView's package-visible touching field from raw touch actions; that field is the
 * only state the listener and its owner share.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the owner's touching flag true between a down event and an up, cancel or outside event, so
 * auto-scroll holds. It returns false so the pager still handles the touch.
 */
class CardListTouchListener implements View.OnTouchListener {
	
	final CardListView owner;
	
	CardListTouchListener(CardListView owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		// Other actions, such as MOVE, leave the flag unchanged.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			owner.touching = true;
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
				|| event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			owner.touching = false;
		}
		// Returning false leaves the event unconsumed.
		return false;
	}
	
}
