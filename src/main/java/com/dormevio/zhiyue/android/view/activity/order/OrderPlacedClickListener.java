/*
 * Opens the placed-order detail screen for one order from a row bound by
 * GroupProductOrderViewBinder. It passes the order's id, the string "0" and 1 as the final
 * argument. The owner's activity starts it for a result, so that activity is the one that receives
 * the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPlacedClickListener implements View.OnClickListener {
    final OrderOrderMeta orderMeta;
    final GroupProductOrderViewBinder owner;

    OrderPlacedClickListener(GroupProductOrderViewBinder owner, OrderOrderMeta orderMeta) {
        this.owner = owner;
        this.orderMeta = orderMeta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderPlacedDetailActivity.startForResult(owner.activity.getActivity(), orderMeta.getOrderId(), "0", 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
