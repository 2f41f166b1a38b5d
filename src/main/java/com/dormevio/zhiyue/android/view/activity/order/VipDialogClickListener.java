/*
 * Handles a tap on an order's close control by opening an OrderCloseDialog for that order. A tap
 * whose view yields no order does nothing. On a successful close the dialog calls
 * VipDialogCallback, which counts the change and reloads the list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.vip.OrderCloseDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipDialogClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.OrderItemHolder adapter;

	VipDialogClickListener(OrderPlacedListActivity.OrderItemHolder adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		OrderOrderMeta meta = adapter.getMetaFromView(v);
		if (meta!=null) {
			String orderId = meta.getOrderId();
			ViewUtils.disableBriefly(v);
			// The dialog receives the whole order object instead of just the id. Its success
			// listener reaches back to the holder's owner through this listener.
			new OrderCloseDialog(adapter.owner.getActivity(), meta, new VipDialogCallback(this)).show();
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
