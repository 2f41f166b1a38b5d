/*
 * Asks the server to unpin the current product, using the edit activity's item and product ids.
 * The result is handled by an UntopResultCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UntopClickListener implements View.OnClickListener {

    final OrderProductDetailEditActivity activity;

    UntopClickListener(OrderProductDetailEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderItemLoader loader = new OrderItemLoader(((ZhiyueApplication) activity.getApplicationContext()).getModel());
        // Passing false requests removal from the top, while the top listener makes the same call
        // with true.
        loader.setProductTop(activity.itemId, activity.productId, false, new UntopResultCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
