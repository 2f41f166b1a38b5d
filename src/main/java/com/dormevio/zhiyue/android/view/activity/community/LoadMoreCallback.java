/*
 * Requests the next page when the list reaches its end, unless a refresh or load-more is already
 * running; it returns true only when a request was started.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreCallback implements LoadMoreListView.OnLoadMoreListener {

	final ContribListController owner;

	LoadMoreCallback(ContribListController owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLoadMore() {
		if (!owner.listView.isRefreshing() && !owner.listView.isLoadingMore()) {
			owner.contribLoader.loadMoreContribs(owner.userId,
					owner.contribType, owner.new RefreshCallback(false));
			return true;
		}
		return false;
	}
}
