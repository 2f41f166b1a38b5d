/*
 * Receives the asynchronous refer query for the product and shows or hides two sections. The owner
 * list is bound through host.ownerAdapter into the seller announcement layout, and the observer
 * list through host.observerAdapter. Each section is visible only when its list is non-empty.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;

class ProductReferHandler implements com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback {

	final ProductDetailView host;

	ProductReferHandler(ProductDetailView host) {
		this.host = host;
	}

	@Override
	public void handle(Exception ex, Object result, int queryId) {
		// A result of any other type throws ClassCastException.
		bindReferMeta(ex, (ProductReferMeta) result, queryId);
	}

	@Override
	public void onBegin() {
	}

	public void bindReferMeta(Exception ex, ProductReferMeta result,
			int queryId) {

		// The exception is not consulted, so a null result simply hides both sections.
		if (result != null && result.getOwner() != null
				&& result.getOwner().size() > 0) {
			host.activity.findViewById(R.id.lay_group_seller_announce)
					.setVisibility(View.VISIBLE);
			host.ownerAdapter.setData(result.getOwner());
		} else {
			host.activity.findViewById(R.id.lay_group_seller_announce)
					.setVisibility(View.GONE);
		}

		if (result != null && result.getObserver() != null
				&& result.getObserver().size() > 0) {
			host.activity.findViewById(R.id.lay_list_observer).setVisibility(
					View.VISIBLE);
			host.observerAdapter.setData(result.getObserver());

		} else {
			host.activity.findViewById(R.id.lay_list_observer).setVisibility(
					View.GONE);
		}
	}
}
