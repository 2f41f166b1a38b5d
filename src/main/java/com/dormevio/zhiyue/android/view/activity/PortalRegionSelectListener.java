/*
 * Routes the splash screen after a portal region is chosen. A region with a usable app id opens
 * that app's square splash; otherwise the portal region list opens. The splash activity finishes
 * either way.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.ActivityNavigator;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.order.RegionDataSource;

class PortalRegionSelectListener implements RegionDataSource.RegionSelectListener {
    final SplashActivity splashActivity;

    PortalRegionSelectListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onRegionSelected(PortalRegion region) {
        // A null region or a blank app id falls back to the region list, which is started with
        // null.
        if (region == null || StringUtils.isBlank(region.getAppId())) {
            PortalRegionListActivity.start(this.splashActivity.getActivity(), null);
            this.splashActivity.finish();
            return;
        }
        // Only this branch reads the region's app id, so the null check above must stay first.
        ActivityNavigator.startSquareSplash(this.splashActivity.getActivity(), region.getAppId());
        this.splashActivity.finish();
    }
}
