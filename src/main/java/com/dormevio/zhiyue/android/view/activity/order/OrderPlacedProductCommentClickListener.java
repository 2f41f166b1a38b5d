/*
 * Opens the product comment screen for the order being shown. It passes the order id and product
 * list from activity.order, plus the constant 5.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPlacedProductCommentClickListener implements View.OnClickListener {
	final OrderPlacedDetailActivity activity;

	OrderPlacedProductCommentClickListener(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// activity.order must be non-null when this is tapped, because both values are read from
		// it at click time.
		ProductCommentShopActivity
				.start(activity.getActivity(), activity.order.getOrderId(), activity.order.getProducts(),
						5);
		NBSEventTraceEngine.onClickEventExit();
	}
}
