/*
 * Opens the product detail screen for one product in the street product list, with both trailing
 * flags false. It then records a product-click event carrying the list's clip id and the kind
 * derived from the product type, and sets the current statistic key to st_choose.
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
class ProductDetailClickListener implements View.OnClickListener {
    /**
     * Through adapter.host this listener gets the activity that starts the detail screen and the
     * clip id used for tracking.
     */
    final ProductListAdapter adapter;
    final OrderProductMeta product;

    ProductDetailClickListener(ProductListAdapter adapter, OrderProductMeta product) {
        this.adapter = adapter;
        this.product = product;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderProductDetailInfoActivity.start(adapter.host.activity, product.getId(), false, false);
        EventTracker.track(ActionRecords.productClick(adapter.host.clipId, product.getId(), ActionRecords.kindOfType(product.getType())));
        ZhiyueApplication.sharedApp.getDataStatistic().setCurruntSt("st_choose", null);
        NBSEventTraceEngine.onClickEventExit();
    }
}
