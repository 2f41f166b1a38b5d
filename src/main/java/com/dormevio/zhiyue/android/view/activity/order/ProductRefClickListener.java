/*
 * Opens the product that the current one refers to, records the jump as a PRODUCT action, and
 * closes the current screen.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductRefClickListener implements View.OnClickListener {

    final OrderProductDetailInfoActivity activity;

    ProductRefClickListener(OrderProductDetailInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A blank refId makes the click do nothing, and the product must already be loaded or this
        // line throws.
        if (StringUtils.isNotBlank(activity.product.getRefId())) {
            // The new screen keeps this screen's fromShop value.
            OrderProductDetailInfoActivity.start(activity.getActivity(), activity.product.getRefId(), activity.fromShop, true, false);
            EventTracker.track(ActionRecords.create(activity.product.getId(), activity.product.getRefId(), 0,
                    ActionRecords.ActionKind.PRODUCT));
            // Finishing after the start call leaves only the referred product's screen open.
            activity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
