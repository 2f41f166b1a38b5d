/*
 * Drives the region screen through a location lookup. While locating, it shows the waiting dialog,
 * hides the failure layout and schedules RegionLocationRetryTask for 5 seconds later. That task
 * closes the dialog and loads regions with whatever lbs holds. When a location arrives, its
 * coordinates are stored in the activity's lbs and the regions are loaded. When location is
 * unavailable, a failure dialog stays up for 2 seconds before RegionFailedDismissTask shows the
 * load-failed state.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class RegionLocationCallback implements CustomerLocationController.LocationCallback {
    final PortalRegionListActivity activity;
    final Handler handler;
    final Dialog dialog;


    RegionLocationCallback(PortalRegionListActivity activity, Handler handler, Dialog dialog){
        this.activity = activity;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onLocating() {
        this.dialog.show();
        this.activity.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
        // 5000 ms after locating starts, the retry task loads regions even if no location has
        // arrived.
        this.handler.postDelayed(new RegionLocationRetryTask(this), 5000);

    }

    @Override
    public void onLocationReady(AMapLocation loc) {
        this.activity.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
        if (StringUtils.isNotBlank(Double.toString(loc.getLatitude()))
                && StringUtils.isNotBlank(Double.toString(loc.getLongitude()))) {

            // lbs is longitude first. Example: latitude 31.2 and longitude 121.4 give
            // "121.4,31.2".
            this.activity.lbs = Double.toString(loc.getLongitude()) + "," + Double.toString(loc.getLatitude());
            this.activity.loadRegionList(this.activity.lbs);
        } else {
            this.activity.loadRegionList(this.activity.lbs);
        }
        this.dialog.dismiss();
    }

    @Override
    public void onLocationUnavailable() {
        // A separate loading-style dialog showing the region_failed text. It is passed to the
        // dismiss task, which closes it after 2000 ms.
        Dialog dialog = CommonDialogs.showLoadingDialog(this.activity, this.activity.getLayoutInflater(), R.string.region_failed);
        dialog.show();
        this.handler.postDelayed(new RegionFailedDismissTask(this, dialog), 2000);
    }
}
