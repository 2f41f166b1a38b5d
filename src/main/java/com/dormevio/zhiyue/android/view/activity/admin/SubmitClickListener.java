/*
 * Resets the activity's voice input when the bound view is tapped, between the enter and exit
 * click tracing calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitClickListener implements View.OnClickListener {

    final TougaoPreviewActivity activity;

    SubmitClickListener(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.resetVoiceInput();
        NBSEventTraceEngine.onClickEventExit();
    }
}
