/*
 * Receives the outcome of the location request and starts loading the app list either way: with
 * the new coordinates, or with the location the activity already holds. While locating is still in
 * progress it schedules a reload after 5 seconds.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.region.CustomerLocationController;

class SelectAppLocationListener implements CustomerLocationController.LocationCallback {
    final SelectAppListActivity activity;
    final Handler handler;

    SelectAppLocationListener(SelectAppListActivity selectAppListActivity, Handler handler) {
        this.activity = selectAppListActivity;
        this.handler = handler;
    }

    @Override
    public void onLocationUnavailable() {
        activity.initLoader(activity.location);
    }

    @Override
    public void onLocationReady(AMapLocation aMapLocation) {
        if (StringUtils.isNotBlank(Double.toString(aMapLocation.getLatitude()))
                && StringUtils.isNotBlank(Double.toString(aMapLocation.getLongitude()))) {
            // Stored as longitude, then a comma, then latitude. For example, longitude 120.1 and
            // latitude 30.2 give "120.1,30.2".
            activity.location = Double.toString(aMapLocation.getLongitude()) + ","
                    + Double.toString(aMapLocation.getLatitude());
            activity.initLoader(activity.location);
        } else {
            activity.initLoader(activity.location);
        }
    }

    @Override
    public void onLocating() {
        // Posts ReloadRunnable for 5000 ms later, so the list loads even if no fix ever arrives.
        handler.postDelayed(new ReloadRunnable(this), 5000);
    }
}
