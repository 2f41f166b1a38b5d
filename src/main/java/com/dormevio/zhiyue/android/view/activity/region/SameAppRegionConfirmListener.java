/*
 * Confirm-button handler for the dialog a custom app shows when the region belongs to the current
 * app; it asks the data source to select the region id and to report to the row's callback.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.order.RegionDataSource;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs.ViewClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SameAppRegionConfirmListener implements ViewClickListener {

    final RegionItemClickListener parent;
    final RegionDataSource service;

    SameAppRegionConfirmListener(RegionItemClickListener parent, RegionDataSource service) {
        this.parent = parent;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Trace enter and exit calls wrap the selection so the click is recorded as one event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 不切换app，只切换地区
        service.selectRegion(parent.region.getId(), parent.callback);
        NBSEventTraceEngine.onClickEventExit();
    }
}
