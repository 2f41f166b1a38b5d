/*
 * Touch listener for the user's coupon list that forwards each touch event to the swipe helper. It
 * returns the helper's result as its own consumed flag.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.SwipeTouchHelper;

class CouponSwipeTouchListener implements View.OnTouchListener {

	final MyCouponActivity activity;
	final SwipeTouchHelper touchHandler;

	CouponSwipeTouchListener(MyCouponActivity activity, SwipeTouchHelper touchHandler) {
		this.activity = activity;
		this.touchHandler = touchHandler;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return touchHandler.onTouch(v, event);
	}

}
