/*
 * Opens ProductCommentCustomerActivity with a count meta fixed at construction. It also passes the
 * review meta read from the stored ProductExtMeta, the list activity's orderId and a last argument
 * of 0.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductExtMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductCountCommentClickListener implements View.OnClickListener {

	final OrderProductCommentListActivity listActivity;
	/**
	 * Held apart from productMeta, so the count passed on need not be
	 * productMeta.getOrderProductCountMeta().
	 */
	final OrderProductCountMeta countMeta;
	final ProductExtMeta productMeta;

	ProductCountCommentClickListener(
			OrderProductCommentListActivity listActivity,
			OrderProductCountMeta countMeta, ProductExtMeta productMeta) {
		this.listActivity = listActivity;
		this.countMeta = countMeta;
		this.productMeta = productMeta;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// orderId is read from the list activity when clicked, so any later change to that field
		// is seen here.
		ProductCommentCustomerActivity.start(listActivity.getActivity(), countMeta,
				productMeta.getProductReviewMeta(), listActivity.orderId, 0);
		NBSEventTraceEngine.onClickEventExit();
	}
}
