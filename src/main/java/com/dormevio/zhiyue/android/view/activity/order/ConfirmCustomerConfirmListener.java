/*
 * Runs when the user confirms the confirm-customer dialog. It shows a processing loader, then
 * calls confirmOrder on a new OrderItemLoader for the activity's orderId, and hands the outcome to
 * the activity's OrderActionCallback with a done message id.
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
class ConfirmCustomerConfirmListener implements CommonDialogs.ViewClickListener {

	final ConfirmCustomerClickListener clickListener;

	ConfirmCustomerConfirmListener(ConfirmCustomerClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View button) {
		NBSEventTraceEngine.onClickEventEnter(button, this);
		clickListener.activity.showLoading(R.string.order_doing_deal_text);
		// This is the same confirmOrder call that ConfirmOrderConfirmListener makes; only the
		// loading and result message ids differ.
		new OrderItemLoader(((ZhiyueApplication) clickListener.activity
				.getApplication()).getModel()).confirmOrder(
				clickListener.activity.orderId,
				clickListener.activity.new OrderActionCallback(
						R.string.order_done_text));
		NBSEventTraceEngine.onClickEventExit();
	}
}
