/*
 * Called by the list when it asks for more items. It starts a fetch of the next page only when the
 * list is neither refreshing nor already loading more, and it returns whether a fetch was started.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final MyCollectedSpFragment fragment;

    LoadMoreListener(MyCollectedSpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadMore() {
        boolean isLoadMore = false;
        if (!fragment.listView.isRefreshing() && !fragment.listView.isLoadingMore()) {
            fragment.loadMoreData();
            isLoadMore = true;
        }
        return isLoadMore;
    }
}
