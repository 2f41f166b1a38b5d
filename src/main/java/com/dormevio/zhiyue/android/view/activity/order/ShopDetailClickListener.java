/*
 * Opens the order list for a shop's item id when tapped, passing as the source the page value
 * given at construction. ShopViewHolder attaches it in wait-confirm mode to rows whose status is
 * not 11.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.intent.OrderLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopDetailClickListener implements View.OnClickListener {
    final ShopViewHolder holder;
    final OrderItemMeta meta;
    final Activity activity;
    /**
     * Holds the constructor's page argument unchanged; it becomes the source passed to
     * openOrderList.
     */
    final int source;

    ShopDetailClickListener(ShopViewHolder holder, OrderItemMeta meta, Activity activity, int page) {
        this.holder = holder;
        this.meta = meta;
        this.activity = activity;
        this.source = page;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String itemId = meta.getItemId();
        OrderLauncher.openOrderList(activity, itemId, source);
        NBSEventTraceEngine.onClickEventExit();
    }
}
