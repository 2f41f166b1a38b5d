/*
 * Click listener bound to one ProductExtMeta row. Each click passes that product's count and
 * review metas, with the list activity's orderId, to ProductCommentCustomerActivity.start, between
 * the NBS click-tracing enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.ProductExtMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the review screen for one product of the list activity's order, starting at index 0.
 */
@NBSInstrumented
class CommentListProductClickListener implements View.OnClickListener {

	final OrderProductCommentListActivity listActivity;
	final ProductExtMeta productMeta;

	CommentListProductClickListener(
			OrderProductCommentListActivity listActivity,
			ProductExtMeta productMeta) {
		this.listActivity = listActivity;
		this.productMeta = productMeta;
	}

	@Override
	public void onClick(View v) {
		// The enter and exit calls bracket the handler, so the tracing engine records one event
		// per click; if start throws, onClickEventExit is skipped.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Takes the count meta from productMeta, unlike ProductCountCommentClickListener, which
		// gets it from outside.
		ProductCommentCustomerActivity.start(listActivity.getActivity(),
						productMeta.getOrderProductCountMeta(),
						productMeta.getProductReviewMeta(),
						listActivity.orderId, 0);
		NBSEventTraceEngine.onClickEventExit();
	}
}
