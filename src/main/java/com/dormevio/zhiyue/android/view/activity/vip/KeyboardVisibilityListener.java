/*
 * Infers the soft-keyboard state on every global layout of rootView by comparing the window's
 * visible frame with the view height. When that state changes, it scrolls the activity's
 * scrollView and toggles the bottom bar. The last state is kept in activity.keyboardShown, so
 * scrolling happens only when the state flips.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final VipCodeLoginRegestUserInfoActivity activity;
	private final View rootView;
	private final int scrollOffset;

	KeyboardVisibilityListener(VipCodeLoginRegestUserInfoActivity activity, View rootView, int scrollOffset) {
		this.activity = activity;
		this.rootView = rootView;
		this.scrollOffset = scrollOffset;
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);
		int visibleHeight = r.bottom - r.top;
		int height = rootView.getHeight();
		int keyboardHeight = height - visibleHeight;

		// a visible area below 80% of the view height means the soft keyboard is open
		boolean havingKeyboard = (double) visibleHeight / (double) height < 0.8;
		// For example, height 1000 and visible height 700 give 0.7; with keyboardShown false, the
		// view scrolls to scrollOffset and the bar becomes invisible.
		if (havingKeyboard != activity.keyboardShown) {
			if (havingKeyboard) {
				activity.scrollView.scrollTo(0, scrollOffset);
				activity.bottomBar.setVisibility(View.INVISIBLE);
			} else {
				activity.scrollView.scrollTo(0, 0);
				activity.bottomBar.setVisibility(View.VISIBLE);
			}
		}

		// Written on every layout, with or without a change, so the next comparison uses the
		// latest measurement.
		activity.keyboardShown = havingKeyboard;
	}
}
