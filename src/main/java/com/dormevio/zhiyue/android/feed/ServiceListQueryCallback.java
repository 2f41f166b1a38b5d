/*
 * Handles the result of a product query by replacing the adapter's data and paging state.
 */
package com.dormevio.zhiyue.android.feed;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Fills the list with the services found for a key, replacing what it showed.
 */
class ServiceListQueryCallback implements AsyncQueryTask.QueryCallback {
	final ServiceListController serviceList;

	ServiceListQueryCallback(ServiceListController serviceList) {
		this.serviceList = serviceList;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception exception, Object data, int action) {
		ProductMetas productMetas = (ProductMetas) data;
		// Refresh stops first, so the spinner ends whichever branch follows.
		serviceList.adapter.stopRefresh();
		// The exception and action are ignored. A failed query, an empty list or a missing page
		// all show the no-data text; for example, three products with a page whose hasMore is
		// false fill the list and stop further loading. data must be a ProductMetas or null,
		// otherwise the cast throws.
		if (productMetas != null && productMetas.getData() != null
				&& productMetas.getData().size() != 0 && productMetas.getPage() != null) {
			serviceList.adapter.setData(productMetas.getData());
			serviceList.adapter.setHasMore(productMetas.getPage().hasMore());
		} else {
			serviceList.adapter.showNoData("暂时没有数据");
		}
	}
}
