/*
 * On the touch-down that starts a gesture on VipCodeLoginRegestUserInfoActivity, calls
 * ViewUtils.toggleKeyboard for the touched view with the application context and true.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class HideKeyboardOnTouchListener implements View.OnTouchListener {
	private final VipCodeLoginRegestUserInfoActivity activity;

	HideKeyboardOnTouchListener(VipCodeLoginRegestUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ViewUtils.toggleKeyboard(v, activity.getApplicationContext(), true);
		}
		// Returning false lets the view and its other listeners still receive the touch.
		return false;
	}

}
