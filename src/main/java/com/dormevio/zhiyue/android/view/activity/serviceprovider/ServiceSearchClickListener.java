/*
 * Opens the service search screen when the search control on ServiceAroundActivity is tapped, with
 * the launch wrapped in the click trace calls.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceSearchClickListener implements View.OnClickListener {
    final ServiceAroundActivity activity;

    ServiceSearchClickListener(ServiceAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Enter must run before the launch and exit after it, so the trace covers the whole tap.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The search screen is started from the activity itself, not from a wrapped context.
        ServiceSearchActivity.start(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
