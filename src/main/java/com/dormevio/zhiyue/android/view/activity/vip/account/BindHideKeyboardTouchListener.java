/*
 * Touch listener for the card-binding screen that calls ViewUtils.toggleKeyboard on each
 * finger-down event. It returns false, so the touch is not consumed and still reaches the view's
 * other handlers.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class BindHideKeyboardTouchListener implements View.OnTouchListener {
	final VipAccountCardBindActivity activity;

	BindHideKeyboardTouchListener(VipAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ViewUtils.toggleKeyboard(view,
					activity.getApplicationContext(), true);
		}
		return false;
	}
}
