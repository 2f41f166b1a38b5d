/*
 * Bound to an item row by the order list adapter. A click builds an OrderItemLoader on the
 * application model and loads that item's products with three true flags and the codes "0" through
 * "3", passed as given. The result goes to OrderListActivity's RefundCallback for the same item.
 * The adapter's activity must therefore be an OrderListActivity, or the cast fails.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderItemSettingsClickListener implements View.OnClickListener {
    final OrderListActivity.OrderItemAdapter parentListener;
    final OrderItemMeta itemMeta;

    OrderItemSettingsClickListener(OrderListActivity.OrderItemAdapter parentListener, OrderItemMeta itemMeta) {
        this.parentListener = parentListener;
        this.itemMeta = itemMeta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderItemLoader loader = new OrderItemLoader(((ZhiyueApplication) parentListener.activity.getApplication()).getModel());
        loader.loadProducts(itemMeta.getItemId(), true, true, true, "0", "1", "2", "3", ((OrderListActivity) parentListener.activity)
                .new RefundCallback(itemMeta));
        NBSEventTraceEngine.onClickEventExit();
    }
}
