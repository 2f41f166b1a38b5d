package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Load-more trigger for a SpListController; returning false tells the list view the request was
 * refused.
 */
class LoadMoreTrigger implements LoadMoreListView.OnLoadMoreListener {
	final SpListController listController;

	LoadMoreTrigger(SpListController listController) {
		this.listController = listController;
	}

    @Override
	public boolean onLoadMore() {
		// 如果刷新或者加载更多，放弃这次加载更多请求
		if (listController.environment.isRefreshing() || listController.listView.isRefreshing()
				|| listController.listView.isLoadingMore())
			return false;

		// 否则开始标记加载更多
		listController.navigator.loadData();
		// True only after loadMore was issued, so the list can mark itself as loading.
		return true;
	}
}
