/*
 * Click listener that AltListLoadCallback installs on the refresh text; each click calls
 * setPullEnabled(true) on that callback's page, between the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Retry button handler shown on the offline layout after a failed new-list load.
 */
@NBSInstrumented
class AltListRetryClickListener implements View.OnClickListener {
    /**
     * This reference keeps the callback, and through it the page, reachable for as long as the
     * listener stays attached to the view.
     */
    final AltListLoadCallback parentCallback;

    AltListRetryClickListener(AltListLoadCallback callback) {
        this.parentCallback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The reload call is wrapped by the trace enter and exit calls. Exit must follow enter
        // even if reload changes the view.
        this.parentCallback.owner.setPullEnabled(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
