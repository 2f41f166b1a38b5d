/*
 * Handles a tap on an order's confirm-receipt control by sending an update request for that order.
 * The tapped view is disabled until ConfirmReceiptCallback, which receives that view, enables it
 * again.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmReceiptClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.OrderItemHolder adapter;

	ConfirmReceiptClickListener(OrderPlacedListActivity.OrderItemHolder adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		OrderOrderMeta meta = adapter.getMetaFromView(v);
		if (meta!=null) {
			String orderId = meta.getOrderId();
			// Disabling the view before sending blocks repeated taps while the request is in
			// flight.
			v.setEnabled(false);
			// The update is sent with the same empty-string arguments as the cancel flow. Only the
			// callback differs, and it refreshes without a success notice.
			adapter.owner.orderListLoader.updateOrder(orderId, "", "", new ConfirmReceiptCallback(this, v));
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
