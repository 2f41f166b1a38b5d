/*
 * Touch listener on the popup's full-screen content view that dismisses the popup when a touch
 * lands outside a 240 dp band starting at the view's top.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

class PopupOutsideTouchListener implements View.OnTouchListener {
	
	final SortPopupWindow popup;
	final Activity activity;
	
	PopupOutsideTouchListener(SortPopupWindow popup, Activity activity) {
		super();
		this.popup = popup;
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int top = v.getTop();
		int buttom = top + DisplayUtils.dp2px(activity, 240);
		// For example, on a screen where 240 dp is 480 px and top is 0, a touch at raw Y 600
		// dismisses the popup while one at 300 does not.
		if (event.getRawY() < top || event.getRawY() > buttom) {
			popup.dismiss(); // 点击空白处时，隐藏掉pop窗口
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

}
