/*
 * Decides whether a load-more request may start and, if it may, asks the navigator to load the
 * next data.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ForumLoadMoreCallback implements LoadMoreListView.OnLoadMoreListener {
    final ForumListViewController controller;

    ForumLoadMoreCallback(ForumListViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onLoadMore() {
        // It refuses, returning false, while the host or the list is refreshing or another
        // load-more is running, so only one load runs at a time.
        if (this.controller.refreshHost.isRefreshing() || this.controller.listView.isRefreshing() || this.controller.listView.isLoadingMore()) {
            return false;
        }
        this.controller.listCallback.loadData();
        return true;
    }
}
