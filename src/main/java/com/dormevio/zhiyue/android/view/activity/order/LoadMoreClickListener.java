/*
 * Handles the load-more click for an order's product list. It hides the option panel and starts a
 * product query through a new OrderItemLoader built on the application model, and the given
 * callback receives the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoadMoreClickListener implements View.OnClickListener {

    final OrderOperationView controller;
    final String orderId;
    final AsyncQueryTask.QueryCallback callback;

    LoadMoreClickListener(OrderOperationView controller, String orderId, AsyncQueryTask.QueryCallback callback) {
        this.controller = controller;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The click-trace enter and exit calls bracket the whole handler, so the exit call must
        // stay last.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Hiding the option panel first stops repeated taps while the query runs; the result
        // callback decides whether to show it again.
        controller.activity.findViewById(R.id.lay_order_products_option)
                .setVisibility(View.GONE);
        OrderItemLoader loader = new OrderItemLoader(
                ((ZhiyueApplication) controller.activity
                        .getApplication()).getModel());
        loader.loadProducts(orderId, false, false, true,
                "0", "0", "-1", "-1",
                callback);
        NBSEventTraceEngine.onClickEventExit();
    }
}
