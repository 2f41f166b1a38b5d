/*
 * Confirm-button handler for the dialog shown under app type 5; it asks the region data source to
 * select the tapped region's id and to report back through the row's select callback.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.order.RegionDataSource;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs.ViewClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionSwitchConfirmListener implements ViewClickListener {

    final RegionItemClickListener parent;
    final RegionDataSource service;

    RegionSwitchConfirmListener(RegionItemClickListener parent, RegionDataSource service) {
        this.parent = parent;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Trace enter and exit calls wrap the selection so the click is recorded as one event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        service.selectRegion(parent.region.getId(), parent.callback);
        NBSEventTraceEngine.onClickEventExit();
    }
}
