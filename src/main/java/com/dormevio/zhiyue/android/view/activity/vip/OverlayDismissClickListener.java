/*
 * Click listener that dismisses the OverlayDialog it was built with, wrapping the call in trace
 * enter and exit calls so the tap is recorded.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OverlayDismissClickListener implements View.OnClickListener {
    final OverlayDialog dialog;

    OverlayDismissClickListener(OverlayDialog overlayDialog) {
        dialog = overlayDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
