/*
 * On each touch down, calls ViewUtils.toggleKeyboard on the touched view with true. Returning
 * false leaves the event unconsumed, so the view's normal touch and click handling still runs.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * 按下时处理软键盘的触摸监听函数
 */
class TouchHideKeyboardListener implements View.OnTouchListener {
	final CouponDetailEditActivity activity;

	TouchHideKeyboardListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ViewUtils.toggleKeyboard(v, activity.getApplicationContext(), true);
		}
		return false;
	}
}
