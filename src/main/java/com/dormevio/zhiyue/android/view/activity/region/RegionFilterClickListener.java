/*
 * Opens the region search dialog from the region list.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionFilterClickListener implements View.OnClickListener {
    final RegionAdapter adapter;
    RegionFilterClickListener(RegionAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A new RegionSearchDialog is built on every tap from the adapter's inflater, application
        // and activity. It is shown for the adapter's host with the currently selected region id.
        new RegionSearchDialog(this.adapter.layoutInflater, this.adapter.application, this.adapter.activity).show(this.adapter.host, this.adapter.selectedRegionId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
