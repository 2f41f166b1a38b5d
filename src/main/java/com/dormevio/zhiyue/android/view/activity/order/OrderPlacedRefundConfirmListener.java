/*
 * Agrees to a refund once the user confirms the dialog from OrderPlacedRefundDialogClickListener.
 * It shows a loading message, then calls agreeRefund on a new loader with the activity's order id.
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
class OrderPlacedRefundConfirmListener implements CommonDialogs.ViewClickListener {
	final OrderPlacedRefundDialogClickListener refundClickListener;

	OrderPlacedRefundConfirmListener(OrderPlacedRefundDialogClickListener listener) {
		this.refundClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		refundClickListener.activity.showLoading(R.string.order_dealing_refund_text);
		OrderItemLoader loader = new OrderItemLoader(((ZhiyueApplication) refundClickListener.activity
				.getApplication()).getModel());
		String orderId = refundClickListener.activity.orderId;
		// The callback is given order_refund_success_from_shop. Because it is an inner class of
		// the activity, it stays bound to the same activity instance that holds orderId.
		loader.agreeRefund(orderId,
				refundClickListener.activity.new OrderActionCallback(R.string.order_refund_success_from_shop));
		NBSEventTraceEngine.onClickEventExit();
	}
}
