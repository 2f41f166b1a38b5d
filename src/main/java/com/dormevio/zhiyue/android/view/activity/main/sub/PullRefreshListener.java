/*
 * Handles a user's pull on the order list by asking the navigator for a non-manual pull refresh.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OrderListViewController controller;

    PullRefreshListener(OrderListViewController orderListViewController) {
        this.controller = orderListViewController;
    }

    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // While a page load is running, the pull is ended at once through onRefreshComplete, so a
        // refresh and a page load do not run together.
        if (!this.controller.listView.isLoadingData()) {
            this.controller.articleNavigator.setPullEnabled(false);
        } else {
            this.controller.onRefreshComplete();
        }
    }
}
