/*
 * Handles a click from a common dialog by asking the order loader for account info on the edit
 * activity's current item. The result goes to an AccountInfoCallback built around this listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AccountClickListener implements com.dormevio.zhiyue.android.view.widget.CommonDialogs.ViewClickListener {

    final OrderProductDetailEditActivity activity;

    AccountClickListener(OrderProductDetailEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each click builds a fresh loader from the application's shared model, and the cast
        // requires the application context to be a ZhiyueApplication.
        OrderItemLoader loader = new OrderItemLoader(((ZhiyueApplication) activity.getApplicationContext()).getModel());
        loader.loadAccountInfo(activity.itemId, new AccountInfoCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
