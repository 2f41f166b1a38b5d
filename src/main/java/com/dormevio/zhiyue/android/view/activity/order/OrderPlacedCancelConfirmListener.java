/*
 * Runs the cancel after the user confirms. It reaches the detail activity through the click
 * listener that opened the dialog, shows a loading message, and asks a new OrderItemLoader to
 * cancel the activity's current order.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPlacedCancelConfirmListener implements CommonDialogs.ViewClickListener {
	final OrderPlacedCancelClickListener cancelClickListener;

	OrderPlacedCancelConfirmListener(OrderPlacedCancelClickListener listener) {
		this.cancelClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		cancelClickListener.activity.showLoading(R.string.order_cancle_dialog_title);
		OrderItemLoader loader = new OrderItemLoader(((ZhiyueApplication) cancelClickListener.activity
				.getApplication()).getModel());
		String itemId = cancelClickListener.activity.orderId;
		// The result goes to an inner OrderActionCallback bound to the same activity, which is
		// given order_cancel_success_text. Both extra cancelOrder arguments are empty strings.
		loader.cancelOrder(itemId, "", "", cancelClickListener.activity.new OrderActionCallback(R.string.order_cancel_success_text));
		NBSEventTraceEngine.onClickEventExit();
	}
}
