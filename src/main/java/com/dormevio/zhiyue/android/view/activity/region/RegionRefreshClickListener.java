/*
 * Starts a refresh of the region list when tapped, by putting the list view into its refreshing
 * state.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionRefreshClickListener implements View.OnClickListener {
    final PortalRegionListActivity activity;
    RegionRefreshClickListener(PortalRegionListActivity activity){
        this.activity = activity;
    }

    /**
     * The list is looked up by id on every tap and cast to LoadMoreListView. The reload then goes
     * through the list's own refresh handling instead of a direct call to the activity.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ((LoadMoreListView) this.activity.findViewById(R.id.region_item_list)).setRefreshing();
        NBSEventTraceEngine.onClickEventExit();
    }
}
