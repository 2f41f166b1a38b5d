/*
 * Load-more listener that resetFooter installs when more data exists. It refuses while the
 * environment or the list is refreshing or the list is already loading more; otherwise it asks the
 * navigator to load.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class MoreLoadTrigger implements LoadMoreListView.OnLoadMoreListener {

	final ArticleListController owner;

	MoreLoadTrigger(ArticleListController owner) {
		this.owner = owner;
	}

    @Override
	public boolean onLoadMore() {
		// 如果刷新或者加载更多，放弃这次加载更多请求
		if (owner.refreshHost.isRefreshing() || owner.listView.isRefreshing() || owner.listView.isLoadingMore())
			return false;

		// 否则开始标记加载更多
		owner.listener.loadData();
		return true;
	}
}
