/*
 * Implements CommonDialogs.ViewClickListener with an onClick that only calls the NBS enter and
 * exit hooks; no order or dialog state changes here.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Dialog button that only records the click for tracing and otherwise does nothing, for buttons
 * that just dismiss the dialog.
 */
@NBSInstrumented
class CancelOrderDismissClickListener implements CommonDialogs.ViewClickListener {
    final ServiceOrderDetailActivity activity;

    CancelOrderDismissClickListener(ServiceOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Exit follows enter directly, so the traced click has an empty body.
        NBSEventTraceEngine.onClickEventExit();
    }
}
