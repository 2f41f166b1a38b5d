/*
 * Decides what a pull on the article list does: if the list view reports no load-more in progress,
 * it calls setPullEnabled(false) on the controller's listener; otherwise it only ends the refresh
 * indicator.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener for ArticleListController; it ends the refresh at once while a
 * load-more is still running.
 */
class ArticleListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final ArticleListController owner;

	ArticleListRefreshListener(ArticleListController owner) {
		this.owner = owner;
	}

    @Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!owner.listView.isLoadingMore())
			owner.listener.setPullEnabled(false);
		else
			// 如果刷新之前处于加载更多过程中，则稍候刷新，避免数据错乱
			owner.onRefreshComplete();
	}
}
