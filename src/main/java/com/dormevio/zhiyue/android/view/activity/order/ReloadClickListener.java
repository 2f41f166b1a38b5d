/*
 * Handles the reload click after a failed product query. It asks the controller to load the
 * renderer's order again and hides the option panel while that load runs.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReloadClickListener implements View.OnClickListener {
    final OrderProductsRenderer owner;

    ReloadClickListener(OrderProductsRenderer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The reload goes through controller.loadProducts, not this renderer directly. Rows
        // already added stay, and addedProductIds keeps the reloaded products from being added
        // twice.
        owner.controller.loadProducts(owner.orderId);
        owner.controller.activity
                .findViewById(
                        R.id.lay_order_products_option)
                .setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
