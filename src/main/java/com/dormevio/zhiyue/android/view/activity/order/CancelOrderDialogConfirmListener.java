/*
 * Confirm-button handler for the dialog opened by CancelOrderDialogClickListener. It matches
 * CancelOrderConfirmListener except for the listener it reaches the activity through. It shows a
 * loading message, then sends a cancel request for the activity's orderId through a new
 * OrderItemLoader.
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
class CancelOrderDialogConfirmListener implements CommonDialogs.ViewClickListener {

	final CancelOrderDialogClickListener clickListener;

	CancelOrderDialogConfirmListener(CancelOrderDialogClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View button) {
		NBSEventTraceEngine.onClickEventEnter(button, this);
		clickListener.activity
				.showLoading(R.string.order_cancle_dialog_title);

		// Empty strings fill cancelOrder's extra arguments. The activity-bound OrderActionCallback
		// gets the result together with the cancel-success message id.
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
