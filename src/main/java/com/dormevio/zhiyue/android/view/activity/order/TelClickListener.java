/*
 * Click handler on the order detail screen that dials the phone number stored under the "tel" key
 * of the order's data.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TelClickListener implements View.OnClickListener {
    final OrderPlacedDetailActivity activity;

    TelClickListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reads the activity's order at click time, so it must already be loaded. The value is
        // appended to the "tel:" scheme as it is.
        ViewUtils.callNumber(this.activity.getActivity(), "tel:" + this.activity.order.getData().get("tel"));
        NBSEventTraceEngine.onClickEventExit();
    }
}
