/*
 * Click listener for the refresh text on the offline layout after a failed refresh; a click calls
 * setPullEnabled(true) on the callback's page, between the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Retry handler for the offline layout shown by AltListRefreshCallback. It reloads the owner page.
 */
@NBSInstrumented
class AltListRefreshRetryClickListener implements View.OnClickListener {
    /**
     * Read only to reach the page through its owner field.
     */
    final AltListRefreshCallback parentCallback;

    AltListRefreshRetryClickListener(AltListRefreshCallback callback) {
        this.parentCallback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The reload runs between the trace enter and exit calls, which stay paired.
        this.parentCallback.owner.setPullEnabled(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
