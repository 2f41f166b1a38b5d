/*
 * Runnable that reloads the current order from the application model and hands the result to
 * OrderReloadCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class OrderLoadRunnable implements Runnable {

	final OrderPlacedDetailActivity activity;

	OrderLoadRunnable(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The request is skipped when the activity is paused or its timer flag is off, so a late
		// run does nothing.
		if (!activity.paused && activity.timerActive) {
			new OrderItemLoader(((ZhiyueApplication) activity.getApplication())
					.getModel()).loadOrder(activity.orderId,
					new OrderReloadCallback(this));
		}
	}
}
