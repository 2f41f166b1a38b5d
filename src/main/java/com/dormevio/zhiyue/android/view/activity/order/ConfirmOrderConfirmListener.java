/*
 * Confirm handler for ConfirmOrderClickListener's dialog. It shows a loading message, sends
 * confirmOrder for the activity's orderId through a new OrderItemLoader, and lets an
 * activity-bound OrderActionCallback report the result.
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
class ConfirmOrderConfirmListener implements CommonDialogs.ViewClickListener {

	final ConfirmOrderClickListener clickListener;

	ConfirmOrderConfirmListener(ConfirmOrderClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View button) {
		NBSEventTraceEngine.onClickEventEnter(button, this);

		// showLoading runs before the request is issued, and the result message id travels with
		// the callback instead of being used here.
		clickListener.activity
				.showLoading(R.string.order_pay_fail_apli_doing);
		new OrderItemLoader(((ZhiyueApplication) clickListener.activity
				.getApplication()).getModel()).confirmOrder(
				clickListener.activity.orderId,
				clickListener.activity.new OrderActionCallback(
						R.string.order_paied_to_shop));

		NBSEventTraceEngine.onClickEventExit();
	}
}
