/*
 * Footer callback that asks the navigator for the next page, but only when nothing is already
 * refreshing or loading.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    LoadMoreListener(final ProductListController owner){
        this.owner=owner;
    }
    final ProductListController owner;
    @Override
    public boolean onLoadMore() {
        // Any refresh or load-more in progress blocks a second request.
        if (!owner.refreshHost.isRefreshing() && !owner.listView.isRefreshing() && !owner.listView.isLoadingMore()) {
            owner.feedCallback.loadData();
            return true;
        }
        return false;
    }
}
