/*
 * Tracks whether a finger is on the headline pager so auto-scroll does not move the page under the
 * user.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {

	PagerTouchListener(SaManager.BannerHolder holder) {
		this.holder = holder;
	}

	final SaManager.BannerHolder holder;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Down sets the flag. Up, cancel and outside clear it, so a cancelled gesture does not
			// leave auto-scroll stopped.
			holder.manager.headerTouched = true;
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			holder.manager.headerTouched = false;
		}
		// Returning false lets the pager still receive the event and handle swipes normally.
		return false;
	}
}
