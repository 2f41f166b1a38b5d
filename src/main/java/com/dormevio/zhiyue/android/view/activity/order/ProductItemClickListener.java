/*
 * Handles a tap on an ordered product by opening a preview of the item and then recording the tap
 * with the event tracker. Both steps use the order and item the listener was built with, so it
 * must be rebuilt whenever a row is bound to a different order.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.intent.OrderLauncher;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductItemClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.OrderItemHolder.OrderProductViewHolder holder;
	final OrderOrderMeta meta;

	ProductItemClickListener(OrderPlacedListActivity.OrderItemHolder.OrderProductViewHolder holder, OrderOrderMeta meta) {
		this.holder = holder;
		this.meta = meta;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The preview opens first, and the tracking record is built afterwards from the same item.
		OrderLauncher.openOrderPreview(holder.owner.owner.getActivity(), meta.getItem());
		// The record holds the order id, the item id, a 0 and the SHOP action kind. The item must
		// be non-null here, because its id is read directly.
		EventTracker.track(ActionRecords.buildOrderRecord(meta.getOrderId(), meta.getItem().getItemId(), 0,
				ActionRecords.ActionKind.SHOP));
		NBSEventTraceEngine.onClickEventExit();
	}

}
