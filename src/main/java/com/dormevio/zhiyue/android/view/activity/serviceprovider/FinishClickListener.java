/*
 * Click handler that closes the ServiceAroundActivity it was built with by calling finish. The
 * call is wrapped in the trace engine's enter and exit calls so the click is recorded.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {

    final ServiceAroundActivity activity;

    FinishClickListener( ServiceAroundActivity serviceAroundActivity) {
        activity = serviceAroundActivity;
    }

    @Override
    public void onClick( View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
