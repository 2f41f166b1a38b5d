/*
 * Click handler for one product row drawn by OrderProductsRenderer. It records the product's item
 * id as the current shop item and opens the product's detail screen from the renderer's controller
 * activity. It then tracks a product-detail event tied to the renderer's order.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RenderedProductClickListener implements View.OnClickListener {
    /**
     * The renderer supplies both the activity to start from and the orderId used in the tracked
     * event.
     */
    final OrderProductsRenderer owner;
    final OrderProductMeta product;

    RenderedProductClickListener(OrderProductsRenderer owner,
                          OrderProductMeta p) {
        this.owner = owner;
        this.product = p;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ZhiyueApplication.instance.getDataStatistic().setCurrentShope("shope_", product.getItemId());
        // The detail screen is started before the event is tracked, so a failure in tracking
        // cannot stop it opening.
        OrderProductDetailInfoActivity
                .start(owner.controller.activity,
                        product.getId(),
                        true, false);

        // The event type comes from mapping the product type through ActionRecords.toDetailType,
        // and the order id ties the event to this order.
        int detailType = ActionRecords
                .toDetailType(product.getType());
        EventTracker.track(ActionRecords
                .productDetailRecord(owner.orderId,
                        product.getId(), 0,
                        detailType));
        NBSEventTraceEngine.onClickEventExit();
    }
}
