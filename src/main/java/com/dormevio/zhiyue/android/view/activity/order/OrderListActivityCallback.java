/*
 * Connects OrderListController's results to OrderListActivity. Loaded items replace the adapter's
 * list, and a failure shows a toast made of a fixed prefix followed by the error message.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;

import java.util.List;

class OrderListActivityCallback implements OrderListController.OrderListCallback {
    final OrderListActivity activity;

    OrderListActivityCallback(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrdersLoaded(OrderItemMetas metas, boolean hasMore) {
        List<OrderItemMeta> metaItems = metas.getItems();
        // A null or empty item list leaves the adapter untouched, so rows already shown stay on
        // screen.
        if (metaItems == null || metaItems.size() == 0) {
        } else {
            activity.adapter.setList(metas.getItems());
        }
    }

    @Override
    public void onLoadFailed(String errMsg) {
        activity.showToast("获取订单失败:" + errMsg);
    }
}
