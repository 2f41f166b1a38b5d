package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final CallHomeManager manager;

    LoadMoreListener(CallHomeManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onLoadMore() {
        // Refuses a new page while a refresh or another load is in flight. Returning false tells
        // the list that nothing was started.
        if (!manager.refreshView.isRefreshing() && !manager.refreshView.isLoadingMore()) {
            // The page counter is advanced before the request, so a failed load still leaves it
            // incremented.
            manager.page += 1;
            manager.loadPage(manager.page);
            return true;
        } else {
            return false;
        }
    }
}
