/*
 * Dialog button listener that cancels the order shown in the detail activity. It sends the request
 * through a new AddressApiService and leaves the reply to CancelOrderCallback.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.AddressApiService;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelOrderClickListener implements CommonDialogs.ViewClickListener {
    final ServiceOrderDetailActivity activity;

    CancelOrderClickListener(ServiceOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        AddressApiService addressApiService = new AddressApiService(ZhiyueApplication.getInstance());
        // orderDetail is read at click time, so it must already have been set by a successful
        // detail load before this button is pressed.
        addressApiService.cancelOrder(activity.orderDetail.getOrder_id(), new CancelOrderCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
