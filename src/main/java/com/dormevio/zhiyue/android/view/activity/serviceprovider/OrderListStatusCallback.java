/*
 * Reacts to a new status choice by stopping any refresh, marking no more data and clearing the
 * list. It stores the status as a text filter and then calls setRefreshing(false) on the list
 * view.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.status.OrderStatusSelector;

class OrderListStatusCallback implements OrderStatusSelector.OrderStatusCallback {
    final ServiceOrderListActivity activity;

    OrderListStatusCallback(ServiceOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(int status, String orderName) {
        // The reset is skipped while listAdapter is null, but listView is used unconditionally
        // below.
        if (activity.listAdapter != null) {
            activity.listAdapter.stopRefresh();
            activity.listView.setNoMoreData();
            activity.listAdapter.clear();
        }
        // -1 maps to an empty filter; any other status becomes its decimal text, for example 3
        // becomes "3".
        if (status == -1) {
            activity.statusFilter = "";
        } else {
            activity.statusFilter = status + "";
        }

        activity.listView.setRefreshing(false);
    }
}
