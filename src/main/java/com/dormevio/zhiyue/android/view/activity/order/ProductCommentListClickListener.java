/*
 * Opens the product comment list for the loaded order's products, passing the id read from the
 * order itself rather than the activity's orderId field, together with 7.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductCommentListClickListener implements View.OnClickListener {

	final OrderPlacedDetailActivity activity;

	ProductCommentListClickListener(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// This needs activity.order to be set; getProducts is passed on as is.
		OrderProductCommentListActivity.launch(activity.getActivity(),
				activity.order.getProducts(), activity.order.getOrderId(), 7);
		NBSEventTraceEngine.onClickEventExit();
	}
}
