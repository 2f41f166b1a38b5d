/*
 * Pull-to-refresh handler for the order list, which reloads the first page with refresh set unless
 * a load-more is running.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OrderListController controller;

    PullRefreshListener(OrderListController controller) {
        this.controller = controller;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!controller.isLoadingMore()) {
            controller.loadOrders(true);
        } else {
            // While a load-more is in progress, destroy ends the pull gesture's refresh state at
            // once rather than starting a second request.
            controller.destroy();
        }
    }

}
