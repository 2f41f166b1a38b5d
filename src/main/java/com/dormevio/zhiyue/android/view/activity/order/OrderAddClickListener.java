/*
 * Starts the order detail editor from the order list with a null item id and 0 as the final
 * argument. OrderEditClickListener, by contrast, passes an existing item's id and 1.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderAddClickListener implements View.OnClickListener {
    final OrderListActivity activity;

    OrderAddClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderDetailEditActivity.startEdit(activity.getActivity(), null, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
