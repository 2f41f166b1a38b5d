/*
 * Watches raw touches on the list without consuming them, because it always returns false. On
 * ACTION_DOWN (0) it stores the Y position on the controller, and on each ACTION_MOVE (2) below
 * that point it resets the adapter's headline scroll.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.MotionEvent;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class TouchEventListener implements LoadMoreListView.LoadMoreTouchListener {
	final SecondHandViewController host;

	TouchEventListener(SecondHandViewController controller) {
		host = controller;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case 1:
		case 4:
		default:
			break;

		case 0:
			host.touchStartY = event.getY();
			break;
		case 2:
			float touchEndY = event.getY();
			float distance = touchEndY - host.touchStartY;
			// A positive distance means the finger is now lower than where it pressed down, which
			// is a downward drag.
			if (distance > 0) {
				host.adapter.resetHeadlineScroll();
			}
			break;

		case 3:
			break;
		}
		return false;
	}
}
