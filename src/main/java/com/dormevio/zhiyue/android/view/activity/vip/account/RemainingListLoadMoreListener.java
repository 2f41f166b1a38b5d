/*
 * Starts loading the next page only when neither a load-more nor a refresh is running. It returns
 * true when it started a load and false otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class RemainingListLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final RemainingListActivity activity;

	RemainingListLoadMoreListener(RemainingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLoadMore() {
		if (!activity.pullToRefresh.isLoadingMore()
				&& !activity.pullToRefresh.isRefreshing()) {
			activity.loadMore();
			return true;
		} else {
			return false;
		}
	}

}
