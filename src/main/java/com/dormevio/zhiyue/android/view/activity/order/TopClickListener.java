/*
 * Asks the server to pin the current product to the top, using the item and product ids held by
 * the edit activity. The result is handled by a TopResultCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopClickListener implements View.OnClickListener {

    final OrderProductDetailEditActivity activity;

    TopClickListener(OrderProductDetailEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderItemLoader loader = new OrderItemLoader(((ZhiyueApplication) activity.getApplicationContext()).getModel());
        // Passing true requests pinning, while the untop listener makes the same call with false.
        loader.setProductTop(activity.itemId, activity.productId, true, new TopResultCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
