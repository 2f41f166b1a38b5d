/*
 * Handles a tap on a group-order row by opening the group product order list for that order. The
 * order, status and tag name are fixed when the listener is built and are passed unchanged to the
 * new screen, together with the order's group status and action values.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupOrderListClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.OrderItemHolder.OrderGroupViewHolder holder;
	final OrderOrderMeta meta;
	/**
	 * The status is passed to the next screen as text, so 2 becomes "2".
	 */
	final int status;
	final String tagName;

	GroupOrderListClickListener(OrderPlacedListActivity.OrderItemHolder.OrderGroupViewHolder holder, OrderOrderMeta meta, int status, String tagName) {
		this.holder = holder;
		this.meta = meta;
		this.status = status;
		this.tagName = tagName;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Unlike the per-view listeners, this one uses the order it was built with, so it must be
		// created again when a row is bound to a different order.
		OrderGroupProductOrderListActivity.start(holder.owner.owner.getActivity(),
				meta.getOrderId(), status + "", tagName, meta.getIsGroupStatus(),meta.getIsAction(), 7);
		NBSEventTraceEngine.onClickEventExit();
	}

}
