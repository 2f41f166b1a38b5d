package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Retry handler for the offline layout shown by DefaultListRefreshCallback. It reloads the owner page.
 */
@NBSInstrumented
class RefreshRetryClickListenerAlt implements View.OnClickListener {
    final DefaultListRefreshCallback parentCallback;

    RefreshRetryClickListenerAlt(DefaultListRefreshCallback refreshCallbackAlt) {
        this.parentCallback = refreshCallbackAlt;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The reload stays between the trace enter and exit calls.
        this.parentCallback.owner.setPullEnabled(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
