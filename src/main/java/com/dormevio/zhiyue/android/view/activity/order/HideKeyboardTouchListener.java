/*
 * Touch listener for the customer's comment screen that calls ViewUtils.toggleKeyboard with true
 * on each ACTION_DOWN.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class HideKeyboardTouchListener implements View.OnTouchListener {

	HideKeyboardTouchListener(ProductCommentCustomerActivity parent) {
		this.activity = parent;
	}

	final ProductCommentCustomerActivity activity;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ViewUtils.toggleKeyboard(v, activity.getApplicationContext(), true);
		}
		// Returning false leaves the touch unconsumed, so the view's own handling and click
		// listeners still get the event.
		return false;
	}

}
