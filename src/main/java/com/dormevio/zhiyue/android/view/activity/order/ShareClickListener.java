/*
 * Shares the order item fixed at construction by passing it to the preview activity's
 * shareOrderItem. The item is never re-read from the activity at click time.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareClickListener implements View.OnClickListener {
	final OrderPlacePreviewActivity activity;
	final OrderItemMeta meta;

	ShareClickListener(OrderPlacePreviewActivity activity, OrderItemMeta meta) {
		this.activity = activity;
		this.meta = meta;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.shareOrderItem(meta);
		NBSEventTraceEngine.onClickEventExit();
	}
}
