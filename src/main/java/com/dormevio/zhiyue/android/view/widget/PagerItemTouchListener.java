/*
 * Keeps the owner's touching flag in step with the finger on a headline page, so AutoScrollTask
 * holds back its timed advance while the page is pressed.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

class PagerItemTouchListener implements View.OnTouchListener {
	
	final CardListView.HeadLinePagerAdapter adapter;
	
	PagerItemTouchListener(CardListView.HeadLinePagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			adapter.cardListView.touching = true;
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
				|| event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			adapter.cardListView.touching = false;
		}
		// Returning false leaves the event unconsumed, so taps still reach the click listener.
		return false;
	}
	
	
	
}
