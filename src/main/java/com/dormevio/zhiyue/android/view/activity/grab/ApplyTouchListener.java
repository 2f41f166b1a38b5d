/*
 * Calls ViewUtils.toggleKeyboard for the touched view on every touch event, including each move
 * and up event.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class ApplyTouchListener implements View.OnTouchListener {
	final ApplyGrabActivity activity;

	ApplyTouchListener(ApplyGrabActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ViewUtils.toggleKeyboard(v, activity, true);
		// Returning false leaves the event unconsumed, so the view still handles it as usual.
		return false;
	}
}
