/*
 * Sends a retry tap from the load-failure panel to its GrabCallback, and does nothing when no
 * callback was supplied. This listener does not switch the panel to its reloading view itself.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {
    final LoadFailedHandler owner;

    RetryClickListener(LoadFailedHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (owner.listener != null)
            owner.listener.onRetry();
        NBSEventTraceEngine.onClickEventExit();
    }
}
