/*
 * Click listener that forwards each click to FrameActivityBase.onRetry, wrapped in
 * NBSEventTraceEngine enter and exit calls so that the click is traced.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {
    final FrameActivityBase frameActivity;

    RetryClickListener(FrameActivityBase frameActivity) {
        this.frameActivity = frameActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        frameActivity.onRetry();
        // Pairs with the enter call above and runs after onRetry returns.
        NBSEventTraceEngine.onClickEventExit();
    }
}
