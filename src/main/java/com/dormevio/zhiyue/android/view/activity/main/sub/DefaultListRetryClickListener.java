/*
 * Click handler for a retry control. On tap it calls setPullEnabled(true) on the owner of the
 * DefaultListLoadCallback it was built with. That call sits between NBSEventTraceEngine's click
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Retry handler for the offline layout shown by DefaultListLoadCallback. It reloads the owner page.
 */
@NBSInstrumented
class DefaultListRetryClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and read only on click, to reach its owner field.
     */
    final DefaultListLoadCallback parentCallback;

    DefaultListRetryClickListener(DefaultListLoadCallback callback) {
        this.parentCallback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The reload runs between the trace enter and exit calls, and that order must stay.
        this.parentCallback.owner.setPullEnabled(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
