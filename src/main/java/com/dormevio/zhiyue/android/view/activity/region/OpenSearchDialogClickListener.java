/*
 * Click handler that builds a RegionSearchDialog from the adapter's inflater, application and
 * activity and shows it with the adapter's navigator and selected region id.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the region search dialog using the adapter's context, navigator and current selection.
 */
@NBSInstrumented
class OpenSearchDialogClickListener implements View.OnClickListener {

    /**
     * Its fields are read on each click rather than at construction, so the dialog always gets the
     * adapter's current selectedRegionId.
     */
    final RegionListAdapter adapter;

    OpenSearchDialogClickListener(RegionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A new dialog is built on every click.
        new RegionSearchDialog(adapter.inflater, adapter.application,
                adapter.activity).show(adapter.navigator,
                adapter.selectedRegionId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
