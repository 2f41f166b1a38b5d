/*
 * Closes the region search dialog when its cancel view is tapped. The dismiss call sits between
 * the tracing engine's enter and exit hooks, so the click is recorded as one event.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {
    final RegionSearchDialog owner;
    final Dialog dialog;

    CancelClickListener(RegionSearchDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
