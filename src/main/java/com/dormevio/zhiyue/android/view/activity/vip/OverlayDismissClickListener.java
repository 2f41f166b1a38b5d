package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Closes the given overlay dialog on click.
 */
@NBSInstrumented
class OverlayDismissClickListener implements View.OnClickListener {
    final OverlayDialog dialog;

    OverlayDismissClickListener(OverlayDialog paramOverlayDialog) {
        dialog = paramOverlayDialog;
    }

    @Override
    public void onClick(View paramView) {
        // Trace enter and exit stay paired around the dismiss.
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
