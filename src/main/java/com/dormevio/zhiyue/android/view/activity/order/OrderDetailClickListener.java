/*
 * Handles a tap on an order row by opening the order detail screen in result mode. The screen gets
 * the order id and the owning screen's type field.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.OrderItemHolder.OrderProductViewHolder holder;
	final OrderOrderMeta meta;

	OrderDetailClickListener(OrderPlacedListActivity.OrderItemHolder.OrderProductViewHolder holder, OrderOrderMeta meta) {
		this.holder = holder;
		this.meta = meta;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// startForResult is used, so a result can come back to the activity that holds this list.
		// The type field is read from holder.owner.owner at click time, not when the listener is
		// built.
		OrderPlacedDetailActivity.startForResult(holder.owner.owner.getActivity(), meta.getOrderId(),
				holder.owner.owner.type, 0);
		NBSEventTraceEngine.onClickEventExit();
	}
}
