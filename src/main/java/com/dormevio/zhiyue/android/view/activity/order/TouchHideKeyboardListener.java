/*
 * Touch listener that calls ViewUtils.toggleKeyboard with the order view's activity on each
 * ACTION_DOWN.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class TouchHideKeyboardListener implements View.OnTouchListener {

	final OrderDetailView orderInfoView;

	TouchHideKeyboardListener(OrderDetailView orderInfoView) {
		this.orderInfoView = orderInfoView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ViewUtils.toggleKeyboard(v, orderInfoView.activity, true);
		}
		// Returning false leaves the event unconsumed, so the touched view still handles it as
		// usual.
		return false;
	}
}
