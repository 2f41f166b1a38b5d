/*
 * Confirm-button handler for the cancel dialog opened by CustomerCancelOrderClickListener,
 * reaching the activity through that listener's field. It shows a loading message and then asks a
 * new OrderItemLoader, built from the application's model, to cancel the activity's current
 * orderId.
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
class CancelOrderConfirmListener implements CommonDialogs.ViewClickListener {

	final CustomerCancelOrderClickListener clickListener;

	CancelOrderConfirmListener(CustomerCancelOrderClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View button) {
		NBSEventTraceEngine.onClickEventEnter(button, this);

		clickListener.activity
				.showLoading(R.string.order_cancle_dialog_title);
		// Empty strings fill the two extra cancelOrder arguments. The activity's inner
		// OrderActionCallback receives the outcome, along with the success message id.
		new OrderItemLoader(((ZhiyueApplication) clickListener.activity
				.getApplication()).getModel()).cancelOrder(
				clickListener.activity.orderId,
				"",
				"",
				clickListener.activity.new OrderActionCallback(
						R.string.order_cancel_success_text));
		NBSEventTraceEngine.onClickEventExit();
	}
}
