/*
 * Closes the recording screen as a cancellation by setting RESULT_CANCELED on VideoRecordActivity
 * and finishing it, with the NBSEventTraceEngine enter and exit calls bracketing the click.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseRecordListener implements View.OnClickListener {
    final VideoRecordActivity activity;

    CloseRecordListener(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The result is set before finish so that it reaches the caller.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
