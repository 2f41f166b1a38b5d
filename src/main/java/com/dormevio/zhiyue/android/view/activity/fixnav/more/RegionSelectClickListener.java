/*
 * Region picker on the adapter side: on tap it decides which region to highlight, saves it on the
 * adapter, and opens the region list with that region's id.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionSelectClickListener implements View.OnClickListener {

    final MoreNavView.MoreItemAdapter handler;

    RegionSelectClickListener(MoreNavView.MoreItemAdapter moreActionHandler) {
        this.handler = moreActionHandler;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ZhiyueApplication zhiyueApplication = (ZhiyueApplication) this.handler.activity.getApplication();
        // Example: a user whose region is set gives that region; with no user and regions enabled,
        // a new undefined region is built; with neither, handler.region is left as it was.
        if (!(this.handler.user == null || this.handler.user.getRegion() == null)) {
            this.handler.region = this.handler.user.getRegion();
        } else if (zhiyueApplication.getAppConfig().isRegionEnabled()) {
            // No region on the user: fall back to an undefined region keyed by the app id
            this.handler.region = new PortalRegion(zhiyueApplication.getAppId(), this.handler.activity.getString(R.string.undefined));
        }
        // The arguments mirror MoreRegionSelectClickListener: the activity, a fixed 9, null, and
        // the id of whatever handler.region now holds.
        PortalRegionListActivity.startForResult(
                this.handler.activity,
                9,
                null,
                this.handler.region.getId()
        );
        NBSEventTraceEngine.onClickEventExit();
    }
}
