/*
 * Click handler for one product row on the order detail screen. It opens that product's detail
 * page, then records a product action event tied to the current order.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductClickListener implements View.OnClickListener {
    final OrderPlacedDetailActivity activity;
    /**
     * Product bound at construction. Its id drives both the detail page and the recorded event.
     */
    final OrderProductCountMeta meta;

    ProductClickListener(OrderPlacedDetailActivity activity, OrderProductCountMeta orderProductCountMeta) {
        this.activity = activity;
        this.meta = orderProductCountMeta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderProductDetailInfoActivity.start(this.activity.getActivity(), this.meta.getId(), false, false);
        // Reads the activity's order at click time, so the order must already be loaded. The
        // event's third value is a fixed 0 and its kind is PRODUCT.
        EventTracker.record(ActionRecords.buildOrderRecord(this.activity.order.getOrderId(), this.meta.getId(), 0, ActionRecords.ActionKind.PRODUCT));
        NBSEventTraceEngine.onClickEventExit();
    }
}
