/*
 * Runs the same submit action as PreviewSubmitClickListener. It implements
 * CommonDialogs.ViewClickListener so it can be handed to a CommonDialogs dialog. A click calls
 * submit on the preview activity between the trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewSubmitListener implements CommonDialogs.ViewClickListener {
    final OrderProductPreviewActivity activity;

    PreviewSubmitListener(OrderProductPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
