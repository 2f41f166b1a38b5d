/*
 * Click handler that opens the portal region list for a result with request code 9 and no current
 * region.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 打开地区列表
 *
 */
@NBSInstrumented
class OpenRegionListClickListener implements View.OnClickListener{
    final VipInfoActivityV2 activity;
    OpenRegionListClickListener(VipInfoActivityV2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The empty string takes the place of a region id, and the same code 9 as
        // OpenRegionClickListener means replies from both listeners arrive under one request code.
        PortalRegionListActivity.startForResult(this.activity, 9, null, "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
