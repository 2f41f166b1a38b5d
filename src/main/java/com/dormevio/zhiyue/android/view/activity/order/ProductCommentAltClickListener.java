/*
 * Opens ProductCommentCustomerActivity for one product. Both the count meta and the review meta
 * come from the stored ProductExtMeta, together with the list activity's orderId and a last
 * argument of 0.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.ProductExtMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductCommentAltClickListener implements View.OnClickListener {

	final OrderProductCommentListActivity listActivity;
	final ProductExtMeta productMeta;

	ProductCommentAltClickListener(
			OrderProductCommentListActivity listActivity,
			ProductExtMeta productMeta) {
		this.listActivity = listActivity;
		this.productMeta = productMeta;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Unlike ProductCountCommentClickListener, the count meta is read from productMeta at
		// click time rather than fixed when this listener is built.
		ProductCommentCustomerActivity.start(listActivity.getActivity(),
						productMeta.getOrderProductCountMeta(),
						productMeta.getProductReviewMeta(),
						listActivity.orderId, 0);
		NBSEventTraceEngine.onClickEventExit();
	}
}
