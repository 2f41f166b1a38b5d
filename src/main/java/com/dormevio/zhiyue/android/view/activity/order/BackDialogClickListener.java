/*
 * Handles a click on a CommonDialogs button by sending the recommend screen back through its back
 * method. The call sits between the trace engine's enter and exit hooks, so the recorded click
 * covers the navigation.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackDialogClickListener implements CommonDialogs.ViewClickListener {
    final ProductRecommendActivity activity;

    BackDialogClickListener(ProductRecommendActivity productRecommendActivity) {
        this.activity = productRecommendActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.back();
        NBSEventTraceEngine.onClickEventExit();
    }
}
