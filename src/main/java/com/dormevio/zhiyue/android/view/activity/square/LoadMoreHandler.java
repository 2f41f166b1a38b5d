/*
 * Requests the next page through portalListener when the list reaches its end. It returns false to
 * the list while a load is already running, so no second request starts.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreHandler implements LoadMoreListView.OnLoadMoreListener {

    final AppListController controller;

    LoadMoreHandler(AppListController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onLoadMore() {
        if (!controller.isLoading()) {
            controller.loader.loadMore(controller.portalListener);
            return true;
        }
        return false;
    }

}
