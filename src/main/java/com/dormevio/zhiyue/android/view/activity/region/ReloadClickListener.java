/*
 * Calls PortalRegionListActivity.load with true when the view it is attached to is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReloadClickListener implements View.OnClickListener {

    final PortalRegionListActivity activity;

    ReloadClickListener(PortalRegionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Trace enter and exit calls wrap the load so the tap is recorded as one event.
        activity.load(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
