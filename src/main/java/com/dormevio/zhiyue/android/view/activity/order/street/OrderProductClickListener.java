/*
 * Click handler for a product row. It records a statistic keyed by the fragment's group mode,
 * opens the product detail screen for the product's id, and tracks an action record. That record
 * is built from the fragment's clip id, the product id, and a kind derived from the product type.
 * Binder, fragment and product are all read at click time through the references captured when the
 * row was bound.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderProductClickListener implements View.OnClickListener {
    private final OrderProductBinder binder;
    private final OrderProductMeta product;

    OrderProductClickListener(OrderProductBinder binder, OrderProductMeta product) {
        this.binder = binder;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		 // Group mode stores the product's item id under the group key, while street mode stores
		 // the group street key with a null value.
		 if (binder.streetFragment.groupMode) {
                    ZhiyueApplication.sharedApp.getDataStatistic().setCurrentGp("gp_",product.getItemId());

                } else {
                    ZhiyueApplication.sharedApp.getDataStatistic()
                            .setCurruntSt("st_group", null);
                }
        // The detail screen is started before the action record is tracked, and both booleans
        // passed to it are false.
        OrderProductDetailInfoActivity.start(binder.streetFragment.activity, product.getId(), false, false);
        EventTracker.track(ActionRecords.create(binder.streetFragment.clipId, product.getId(), ActionRecords.kindOfType(product.getType())));
        NBSEventTraceEngine.onClickEventExit();
    }
}
