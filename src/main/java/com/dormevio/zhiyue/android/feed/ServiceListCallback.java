/*
 * Forwards the list adapter's load requests to the controller's loadProducts.
 */
package com.dormevio.zhiyue.android.feed;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

import java.util.List;

/**
 * Pull-to-refresh and reaching the end both load the provider's services, refreshing or not.
 */
class ServiceListCallback implements LoadMoreAdapter.ListCallback {
	final ServiceListController serviceList;

	ServiceListCallback(ServiceListController serviceList) {
		this.serviceList = serviceList;
	}

	@Override
	public void onLoadMore(boolean forward) {
		// The adapter's direction flag is passed straight through as the refresh flag.
		serviceList.loadProducts(forward);
	}

	@Override
	public void onItemsUpdated(List<Object> items) {
		// Any item update triggers a fresh load with false, whatever items are passed.
		serviceList.loadProducts(false);
	}
}
