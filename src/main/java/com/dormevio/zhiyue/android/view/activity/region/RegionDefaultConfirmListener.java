/*
 * Confirm-button handler for the default region switch dialog; it asks the region data source to
 * select the tapped region's id, and the row's select callback receives the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.order.RegionDataSource;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs.ViewClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionDefaultConfirmListener implements ViewClickListener {
    final RegionItemClickListener parent;
    final RegionDataSource service;

    RegionDefaultConfirmListener(RegionItemClickListener parent, RegionDataSource service) {
        this.parent = parent;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Trace enter and exit calls wrap the selection so the click is recorded as one event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 默认切换地区
        service.selectRegion(parent.region.getId(), parent.callback);
        NBSEventTraceEngine.onClickEventExit();
    }
}
