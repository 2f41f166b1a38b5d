/*
 * Sends the refund denial once the user confirms. It reaches the detail activity through the
 * listener that showed the dialog, shows a loading message first, and builds a new loader from the
 * application model on each click.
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
class OrderPlacedDenyRefundConfirmListener implements CommonDialogs.ViewClickListener {
	final OrderPlacedDenyRefundClickListener denyRefundClickListener;

	OrderPlacedDenyRefundConfirmListener(OrderPlacedDenyRefundClickListener listener) {
		this.denyRefundClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		denyRefundClickListener.activity.showLoading(R.string.order_dealing_refund_text);
		OrderItemLoader loader = new OrderItemLoader(((ZhiyueApplication) denyRefundClickListener.activity
				.getApplication()).getModel());
		// orderId is read when the confirm button is clicked, not when the dialog opens. The
		// callback is given order_deny_refund_success.
		String orderId = denyRefundClickListener.activity.orderId;
		loader.denyRefund(orderId,
				denyRefundClickListener.activity.new OrderActionCallback(R.string.order_deny_refund_success));
		NBSEventTraceEngine.onClickEventExit();
	}
}
