/*
 * Handles search results for the controller's list. onLoaded stops the refresh indicator. It then
 * replaces the adapter's data and hasMore from a non-empty result with page info, or otherwise
 * shows the no-data text; it does not notify the activity.
 */
package com.dormevio.zhiyue.android.feed;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

class ServiceListMoreCallback implements QueryCallback {

	final ServiceListController serviceList;

	ServiceListMoreCallback(ServiceListController serviceList) {
		this.serviceList = serviceList;
	}

	@Override
	public void onBegin() {

	}

	@Override
	public void handle(Exception exception, Object data, int action) {
		onLoaded(exception, (ProductMetas) data, action);
	}

	public void onLoaded(Exception exception, ProductMetas productMetas, int action) {
		serviceList.adapter.stopRefresh();
		if (productMetas != null && productMetas.getData() != null
				&& productMetas.getData().size() != 0 && productMetas.getPage() != null) {
			serviceList.adapter.setData(productMetas.getData());
			serviceList.adapter.setHasMore(productMetas.getPage().hasMore());
		} else {
			serviceList.adapter.showNoData("暂时没有数据");
		}
	}
}
