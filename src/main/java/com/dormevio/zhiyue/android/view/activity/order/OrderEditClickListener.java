/*
 * Opens the order detail editor for an existing item, passing the item's id and 1 as the final
 * argument.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderEditClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta item;

    OrderEditClickListener(OrderListPreviewActivity activity, OrderItemMeta item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent data = new Intent();
        data.putExtra("ITEM_ID", item.getItemId());
        // OrderAddClickListener calls the same method with a null id and 0, so the id and this
        // last value are what separate editing from adding.
        OrderDetailEditActivity.startEdit(activity.getActivity(), item.getItemId(), 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
