/*
 * Forwards a tap on a shop row's call button to the owning ShopViewHolder, which opens the call
 * confirmation dialog for the stored shop.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallClickListener implements View.OnClickListener {
    final ShopViewHolder holder;
    final OrderItemMeta meta;
    final Activity activity;

    CallClickListener(ShopViewHolder holder, OrderItemMeta meta, Activity activity) {
        this.holder = holder;
        this.meta = meta;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The holder's callCount text view is read when the tap happens, not when the listener is
        // built, and is passed on to the dialog's click handler.
        holder.showCallDialog(meta, holder.callCount, activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
