/*
 * On the touch-down that starts a gesture, calls ViewUtils.toggleKeyboard for the touched view
 * with the application context and true.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class DescHideKeyboardListener implements View.OnTouchListener {
	private final VipDescEditActivity activity;

	DescHideKeyboardListener(VipDescEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ViewUtils.toggleKeyboard(v, activity.getApplicationContext(), true);
		}
		// Returning false leaves the event unconsumed, so the view still handles the touch
		// normally.
		return false;
	}

}
