/*
 * Dialog button listener bound to one list row's order. Pressing it sends a cancel request for
 * that order's id and routes the reply to OrderItemCancelCallback, which reloads the list on
 * success.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.view.order.AddressApiService;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderItemCancelListener implements CommonDialogs.ViewClickListener {
    final ServiceOrderListActivity activity;
    /**
     * Held from construction, so the cancel targets this order even if the list data changes
     * before the click.
     */
    final OrderDetailDataMeta order;

    OrderItemCancelListener(ServiceOrderListActivity activity, OrderDetailDataMeta order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        AddressApiService addressApiService = new AddressApiService(ZhiyueApplication.getInstance());
        addressApiService.cancelOrder(order.getOrder_id(), new OrderItemCancelCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
