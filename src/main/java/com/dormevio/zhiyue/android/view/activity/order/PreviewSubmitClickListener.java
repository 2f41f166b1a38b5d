/*
 * Calls submit on the OrderProductPreviewActivity when the attached view is tapped, between the
 * trace engine's click enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewSubmitClickListener implements View.OnClickListener {
    /**
     * The activity whose submit runs on each tap.
     */
    final OrderProductPreviewActivity activity;

    PreviewSubmitClickListener(OrderProductPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
