/*
 * Opens ProductCommentCustomerActivity for the activity's product and for the review captured when
 * this listener was built, along with orderId and 6.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductReviewClickListener implements View.OnClickListener {

	final ProductReviewLoadCallback loadCallback;
	/**
	 * This is null when no review came back, because ProductReviewLoadCallback then passes null
	 * here.
	 */
	final ProductReviewMeta meta;

	ProductReviewClickListener(ProductReviewLoadCallback loadCallback,
			ProductReviewMeta meta) {
		this.loadCallback = loadCallback;
		this.meta = meta;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ProductCommentCustomerActivity.start(loadCallback.activity
				.getActivity(), loadCallback.activity.product, meta,
				loadCallback.activity.orderId, 6);
		NBSEventTraceEngine.onClickEventExit();
	}
}
