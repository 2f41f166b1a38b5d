/*
 * Load-more hook that SelectAppLoader installs on the list while the last response reported more
 * pages; it asks the loader for the next page.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final SelectAppLoader loader;

    LoadMoreListener(SelectAppLoader selectAppLoader) {
        this.loader = selectAppLoader;
    }

    @Override
    public boolean onLoadMore() {
        boolean isLoadMore = false;
        // A page is requested only when neither a load-more nor a pull-to-refresh is in progress.
        // The returned flag tells the list whether a load actually started.
        if (!loader.isLoadingMore() && !loader.isRefreshing()) {
            loader.loadPage(false);
            isLoadMore = true;
        }
        return isLoadMore;
    }
}
