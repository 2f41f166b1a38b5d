/*
 * Load-more trigger for the order list, which asks the controller's loader for the page after the
 * last loaded metas.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final OrderListController controller;

    LoadMoreListener(OrderListController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onLoadMore() {
        // Returns true only when a load was started. While a load-more or a refresh is running it
        // returns false, so two requests never overlap.
        if (!controller.isLoadingMore() && !controller.isRefreshing()) {
            controller.loader.loadMoreOrderItems(controller.lastMetas, controller.new OrderLoadCallback());
            return true;
        } else {
            return false;
        }
    }
}
