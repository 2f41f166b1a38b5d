/*
 * Click handler that opens the portal region list for a result with request code 9, passing the id
 * of the region captured at construction.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 打开地区列表，带当前地区
 *
 */
@NBSInstrumented
class OpenRegionClickListener implements View.OnClickListener {
    final VipInfoActivityV2 activity;
    final PortalRegion region;
    OpenRegionClickListener(VipInfoActivityV2 activity, PortalRegion region) {
        super();
        this.activity = activity;
        this.region = region;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // region must be non-null, since its id is read on every click;
        // OpenRegionListClickListener uses the same code 9 with an empty id instead.
        PortalRegionListActivity.startForResult(this.activity, 9, null, this.region.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
