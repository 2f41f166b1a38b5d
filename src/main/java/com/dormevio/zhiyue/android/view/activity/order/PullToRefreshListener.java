/*
 * Pull-to-refresh handler for the order list. It reloads orders unless a load-more is in progress,
 * in which case it only ends the refresh rather than starting a second load.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OrderPlacedListActivity activity;

    PullToRefreshListener(OrderPlacedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!this.activity.isLoadingMore()) {
            this.activity.loadOrders();
        } else {
            this.activity.onRefreshDone();
        }
    }
}
