/*
 * Serves as the list's load-more hook and starts the next page of blocked users through the
 * presenter's manager and shared callback. It returns false without loading while the list is
 * refreshing or already loading, and returns true once a load has been started.
 */
package com.dormevio.zhiyue.android.view.activity.community.blocklist;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreHandler implements LoadMoreListView.OnLoadMoreListener {
    final BlockListPresenter presenter;

    LoadMoreHandler(BlockListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onLoadMore() {
        if (presenter.listView.isRefreshing() || presenter.listView.isLoadingData())
            return false;

        presenter.userBlockService.loadMoreBlockedUsers(presenter.loadCallback);
        return true;
    }
}
