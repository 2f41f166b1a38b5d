/*
 * Opens the comments screen for the OrderItemMeta this listener was built with. The activity's
 * current meta is never consulted, so later changes to it do not change which item opens.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentsOpenListener implements View.OnClickListener {
	final OrderPlacePreviewActivity activity;
	final OrderItemMeta meta;
	final int position;

	CommentsOpenListener(OrderPlacePreviewActivity activity, OrderItemMeta meta, int position) {
		this.activity = activity;
		this.meta = meta;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The item id, the position and the constant 9 are passed to OrderCommentsActivity.start
		// as they stand.
		OrderCommentsActivity.start(activity.getActivity(), meta.getItemId(),
				position, 9);
		NBSEventTraceEngine.onClickEventExit();
	}
}
