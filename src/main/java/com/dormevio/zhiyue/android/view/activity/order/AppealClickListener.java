/*
 * Handles a tap on an order's appeal control by opening the customer-appeal screen for that order.
 * The order data is looked up from the tapped view through the OrderItemHolder, and a tap whose
 * view yields no order does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppealClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.OrderItemHolder adapter;

	AppealClickListener(OrderPlacedListActivity.OrderItemHolder adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The order is resolved from the view itself, not stored in the listener, so one listener
		// instance can serve the appeal control of every row.
		OrderOrderMeta meta = adapter.getMetaFromView(v);
		if (meta!=null) {
			String orderId = meta.getOrderId();
			ViewUtils.disableBriefly(v);
			// The pay type is turned into text through Integer.valueOf(...).toString(), so a type
			// of 3 is passed as "3".
			OrderCustomerAppealActivity.start(adapter.owner.getActivity(), orderId, Integer.valueOf(meta.getPay().getType()).toString(), 2);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
