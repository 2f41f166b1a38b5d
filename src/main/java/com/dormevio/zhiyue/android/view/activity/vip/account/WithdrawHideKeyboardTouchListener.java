/*
 * Touch listener for the withdraw-apply screen that calls ViewUtils.toggleKeyboard on each
 * finger-down event. It returns false, so the touch is not consumed and other handlers still see
 * it.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class WithdrawHideKeyboardTouchListener implements View.OnTouchListener {
	final VipAccountWithdrawApplyActivity activity;

	WithdrawHideKeyboardTouchListener(VipAccountWithdrawApplyActivity activity) {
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
