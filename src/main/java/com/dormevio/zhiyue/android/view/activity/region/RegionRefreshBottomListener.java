/*
 * Dialog button handler that reloads regions and saves the user's choice. It calls load(false),
 * marks the region tip as no longer pending and stores locate-region as false. Both settings are
 * keyed by the app's device id. The top button does the same with true in both places.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionRefreshBottomListener implements CommonDialogs.ViewClickListener {

    final PortalRegionListActivity activity;
    final UserSettings settings;
    RegionRefreshBottomListener(PortalRegionListActivity activity, UserSettings settings){
        this.activity = activity;
        this.settings = settings;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.load(false);
        // The application is cast to ZhiyueApplication to reach the device id, which is read again
        // for each setting.
        this.settings.setRegionTipPending(((ZhiyueApplication) this.activity.getApplication()).getAppDeviceId(), false);
        this.settings.setLocateRegion(((ZhiyueApplication) this.activity.getApplication()).getAppDeviceId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
