/*
 * Row click listener for the order list that opens the detail screen for the row's order. It
 * expects a result under request code 100 and passes along the activity's list type.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderItemClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    OrderItemClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The id is the tag OrderListAdapter set on the row under orderIdTagKey.
        String orderId = (String) v.getTag(adapter.activity.orderIdTagKey);
        ServiceOrderDetailActivity.launchForResult(adapter.activity, orderId, 100, adapter.activity.type);
        NBSEventTraceEngine.onClickEventExit();
    }
}
