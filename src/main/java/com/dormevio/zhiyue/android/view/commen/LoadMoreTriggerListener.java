/*
 * Handles the list's load-more trigger. Only when the adapter is neither loading nor refreshing
 * does it pass the adapter's live item list to onItemsUpdated and return true; otherwise it
 * returns false.
 */
package com.dormevio.zhiyue.android.view.commen;

import java.util.List;

class LoadMoreTriggerListener implements LoadMoreListView.OnLoadMoreListener {
	final LoadMoreAdapter controller;
	LoadMoreTriggerListener(LoadMoreAdapter controller) {
		this.controller = controller;
	}

	@Override
	public boolean onLoadMore() {
		if (!(controller.isLoading() || controller.isRefreshing())) {
			List<Object> items = (List<Object>) controller.adapter.getItems();
			controller.callback.onItemsUpdated(items);
			return true;
		}
		return false;
	}

}
