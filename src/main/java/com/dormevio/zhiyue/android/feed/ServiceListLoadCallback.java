/*
 * Receives the first or refreshed page of products. handle casts the data to ProductMetas.
 * onLoaded stops the refresh indicator, then either puts a non-empty list with page info into the
 * controller's adapter, or shows the no-data text and calls the activity's onEmptyData.
 */
package com.dormevio.zhiyue.android.feed;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

class ServiceListLoadCallback implements QueryCallback {

	final ServiceListController serviceList;

	ServiceListLoadCallback(ServiceListController serviceList) {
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
		// A null result, an empty or null list and missing page info all take the no-data branch.
		if (productMetas != null && productMetas.getData() != null && productMetas.getData().size() != 0
				&& productMetas.getPage() != null) {
			serviceList.adapter.setData(productMetas.getData());
			serviceList.adapter.setHasMore(productMetas.getPage().hasMore());
		} else {
			serviceList.adapter.showNoData("暂时没有数据");
			serviceList.activity.onEmptyData();
		}
	}
}
