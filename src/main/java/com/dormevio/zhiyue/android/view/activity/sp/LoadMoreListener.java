/*
 * Loads the next page of topics when the list reaches its end.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final SaManager manager;

    LoadMoreListener(SaManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onLoadMore() {
        // Skipped while a refresh or a load is already running. Returning false tells the list
        // that no load was started, and the page counter is left as is.
        if (!manager.listView.isRefreshing() && !manager.listView.isLoadingMore()) {
            manager.currentPage += 1;
            manager.loadTopics(manager.currentPage);
            return true;
        } else {
            return false;
        }
    }
}
