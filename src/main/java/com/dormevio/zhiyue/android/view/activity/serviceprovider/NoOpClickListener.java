/*
 * Dialog button listener for the order list whose click does nothing beyond the trace engine's
 * enter and exit calls. The activity reference is stored but never read.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoOpClickListener implements CommonDialogs.ViewClickListener {
    final ServiceOrderListActivity activity;

    NoOpClickListener(ServiceOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
