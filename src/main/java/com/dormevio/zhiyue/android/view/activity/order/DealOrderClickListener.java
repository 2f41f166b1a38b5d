/*
 * Handles a shop's tap on the control that accepts an order, sending a confirm request through the
 * order loader. It disables the tapped view and opens the holder's progress dialog.
 * DealOrderCallback later enables the view again and dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 商家处理订单
@NBSInstrumented
class DealOrderClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.OrderItemHolder adapter;

	DealOrderClickListener(OrderPlacedListActivity.OrderItemHolder adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		OrderOrderMeta meta = adapter.getMetaFromView(v);
		if (meta!=null) {
			String orderId = meta.getOrderId();
			// The view stays disabled and the dialog stays open until DealOrderCallback handles
			// the reply.
			v.setEnabled(false);
			adapter.showDialog(R.string.order_dealing_shop_text);
			// confirm is used here instead of updateOrder, and its reply carries an OrderOrderMeta
			// instead of an ActionMessage.
			adapter.owner.orderListLoader.confirm(orderId, new DealOrderCallback(this, v));
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
