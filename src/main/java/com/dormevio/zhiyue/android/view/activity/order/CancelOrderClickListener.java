/*
 * Handles a tap on an order's cancel control by asking for confirmation in a red delete-style
 * dialog. The order id goes into a CancelOrderDialogListener. The cancel request is sent only when
 * that dialog is confirmed, and CancelOrderCallback handles the reply.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelOrderClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.OrderItemHolder adapter;

	CancelOrderClickListener(OrderPlacedListActivity.OrderItemHolder adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		OrderOrderMeta meta = adapter.getMetaFromView(v);
		// When no order can be read from the tapped view, no dialog is shown and nothing is sent.
		if (meta!=null) {
			String orderId = meta.getOrderId();
			ViewUtils.disableBriefly(v);
			// The dialog gets a body text, an empty second text and a button label. The confirm
			// listener is built with this listener and the order id so it can reach the holder
			// later; the last argument is null.
			CommonDialogs.showRedDeleteDialogWithText(adapter.owner.getActivity(), adapter.layoutInflater,
					adapter.owner.getString(R.string.order_cancle_dialog_text),
					"", adapter.owner.getString(R.string.order_cancel_text),
					new CancelOrderDialogListener(this, orderId), null);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
