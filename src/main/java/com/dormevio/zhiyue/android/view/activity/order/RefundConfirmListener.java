/*
 * Confirm handler for the refund dialog opened by CustomerRefundClickListener. It shows a refund
 * loading message, then calls applyRefund for the activity's orderId on a new OrderItemLoader
 * built from the application model. An activity-bound OrderActionCallback receives the result with
 * the applied-refund message id.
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
class RefundConfirmListener implements CommonDialogs.ViewClickListener {

	final CustomerRefundClickListener clickListener;

	RefundConfirmListener(CustomerRefundClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View button) {
		NBSEventTraceEngine.onClickEventEnter(button, this);

		// Loading is shown before the refund request is sent, matching the other confirm handlers.
		clickListener.activity.showLoading(R.string.order_dealing_refund_text);
		new OrderItemLoader(((ZhiyueApplication) clickListener.activity
				.getApplication()).getModel()).applyRefund(clickListener.activity.orderId,
				clickListener.activity.new OrderActionCallback(
						R.string.order_applied_refund_text));

		NBSEventTraceEngine.onClickEventExit();
	}
}
