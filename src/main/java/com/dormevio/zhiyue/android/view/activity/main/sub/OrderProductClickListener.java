/*
 * On tap, opens the detail screen for the bound product from the holder's activity, then records a
 * tracking event built from the list's clip id, the product id and a kind derived from the product
 * type. Both steps sit between click-trace hooks.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderProductClickListener implements View.OnClickListener {
    final ClipListController.ViewHolder holder;
    final OrderProductMeta product;

    OrderProductClickListener(final ClipListController.ViewHolder holder,
            final OrderProductMeta product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderProductDetailInfoActivity.start(holder.activity,
                product.getId(), false, false);
        // Tracking happens after the detail screen is started, and the clip id is read through the
        // holder's controller at click time, not when the listener was built.
        EventTracker
                .track(ActionRecords.buildProductRecord(holder.controller.listParams.getClipId(),
                        product.getId(),
                        ActionRecords.kindOfType(product.getType())));
        NBSEventTraceEngine.onClickEventExit();
    }

}
