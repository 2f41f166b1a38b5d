/*
 * Handles a tap on an order's comment control by opening the shop comment screen for the order. It
 * passes the order id and its product list, and a tap whose view yields no order does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductCommentClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.OrderItemHolder adapter;

	ProductCommentClickListener(OrderPlacedListActivity.OrderItemHolder adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		OrderOrderMeta meta = adapter.getMetaFromView(v);
		if (meta!=null) {
			String orderId = meta.getOrderId();
			ViewUtils.disableBriefly(v);
			// The products are passed as the order holds them at tap time, so the comment screen
			// sees the same list the row was built from.
			ProductCommentShopActivity.start(adapter.owner.getActivity(), orderId, meta.getProducts(), 6);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
