/*
 * Starts loading the next page of products through the controller's navigator, but only when
 * neither the environment nor the list is refreshing or already loading more.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ProductLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final ProductClipListController controller;

    ProductLoadMoreListener(ProductClipListController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onLoadMore() {
        boolean loaded = false;
        if (!controller.environment.isRefreshing() && !controller.listView.isRefreshing()
                && !controller.listView.isLoadingMore()) {
            loaded = true;
            controller.navigator.loadData();
        }
        // False tells the list that no load began.
        return loaded;
    }
}
