/*
 * Bridges the load-more list to the activity by dispatching on the activity's type. Receive mode
 * uses the seller loader and its own footer. Every other type uses the buyer loader and the
 * default footer.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import java.util.List;

class OrderListDataListener implements com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter.ListCallback {

    final ServiceOrderListActivity activity;

    OrderListDataListener(ServiceOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean refresh) {
        // Receive mode loads from its own endpoint; any other type, null included, reloads
        // the buyer orders.
        if ("order_service_type_my_order_receive".equals(activity.type)) {
            activity.reloadSellerOrders(refresh);
        } else {
            activity.reloadBuyerOrders(refresh);
        }
    }

    @Override
    public void onItemsUpdated(List<Object> list) {
        // Uses the same type test as onLoadMore, so the footer shown follows the same mode as the
        // loader.
        if ("order_service_type_my_order_receive".equals(activity.type)) {
            activity.showMyReceiveFooter();
        } else {
            activity.showFooter();
        }
    }
}
