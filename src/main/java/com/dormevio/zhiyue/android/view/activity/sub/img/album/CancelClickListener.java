/*
 * Cancel button handler. It reports RESULT_CANCELED with no data and closes the album screen, so
 * the caller keeps its own selection.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {
    final SelectionController controller;
    final Activity activity;

    CancelClickListener(SelectionController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The result is set before finish so the caller receives the cancellation.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
