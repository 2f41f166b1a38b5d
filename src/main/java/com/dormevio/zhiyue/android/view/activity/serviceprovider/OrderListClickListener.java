package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Header button on the order list that opens the service provider screen with argument 0.
 */
@NBSInstrumented
class OrderListClickListener implements View.OnClickListener {
    final ServiceOrderListActivity activity;

    OrderListClickListener(ServiceOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ServiceProviderActivity.launch(activity, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
