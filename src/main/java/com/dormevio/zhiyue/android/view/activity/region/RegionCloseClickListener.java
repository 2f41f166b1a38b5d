/*
 * Closes the region list screen when its close control is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionCloseClickListener implements View.OnClickListener {
    final PortalRegionListActivity activity;
    RegionCloseClickListener(PortalRegionListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // finish is placed between the trace enter and exit calls, so the click is still recorded
        // even though the activity is ending.
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
