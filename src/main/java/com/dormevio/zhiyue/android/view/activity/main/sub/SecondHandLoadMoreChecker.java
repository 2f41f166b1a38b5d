/*
 * Decides whether the second-hand list may load its next page. onLoadMore calls
 * cardActions.loadData only when neither the sort host nor the list view is refreshing and the
 * list is not already loading, and returns that decision to LoadMoreListView.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class SecondHandLoadMoreChecker implements LoadMoreListView.OnLoadMoreListener {
	final SecondHandViewController host;

	SecondHandLoadMoreChecker(SecondHandViewController controller) {
		host = controller;
	}

	@Override
	public boolean onLoadMore() {
		// Load-more runs only when the sort host is not sticky and no refresh or load is running;
		// the return value reports whether it started.
		boolean flag = !host.sortHost.isRefreshing() && !host.listView.isRefreshing()
				&& !host.listView.isLoading();
		if (flag) {
			host.cardActions.loadData();
		}
		return flag;
	}
}
