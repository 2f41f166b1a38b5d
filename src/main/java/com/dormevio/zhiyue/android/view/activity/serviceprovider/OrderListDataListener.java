package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import java.util.List;

/**
 * Sends paging and footer updates to either receive mode or the normal buyer mode, decided by
 * activity.type.
 */
class OrderListDataListener implements com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter.ListCallback {

    final ServiceOrderListActivity activity;

    OrderListDataListener(ServiceOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean refresh) {
        // Receive mode loads from its own endpoint; any other type, null included, uses
        // loadOrders.
        if ("order_service_type_my_order_receive".equals(activity.type)) {
            activity.loadMyReceiveOrders(refresh);
        } else {
            activity.loadOrders(refresh);
        }
    }

    @Override
    public void onDataChanged(List<Object> list) {
        if ("order_service_type_my_order_receive".equals(activity.type)) {
            activity.showMyReceiveFooter();
        } else {
            activity.showFooter();
        }
    }
}
