/*
 * Load-more listener for the order list's footer that asks the navigator for the next page, unless
 * some load is already running.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreHandler implements LoadMoreListView.OnLoadMoreListener {
    final OrderListViewController controller;

    LoadMoreHandler(OrderListViewController orderListViewController) {
        this.controller = orderListViewController;
    }

    public boolean onLoadMore() {
        // Returns false without loading while the environment or the list is refreshing or a page
        // is loading, so a second request is not started on top of a running one.
        if (this.controller.clipEnvironment.isRefreshing() || this.controller.listView.isRefreshing() || this.controller.listView.isLoadingData()) {
            return false;
        }
        this.controller.articleNavigator.loadData();
        return true;
    }
}
