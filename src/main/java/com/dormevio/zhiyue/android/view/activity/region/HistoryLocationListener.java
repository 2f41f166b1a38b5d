/*
 * Receives updates from the AMap location library and stores each non-null AMapLocation as the
 * application-wide last location through ZhiyueApplication.setLastLocation. Only the AMap callback
 * does any work; the plain Android Location callback and the provider status callbacks are empty.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Keeps the app's last known location fresh while the second-hand search screen is open.
 */
class HistoryLocationListener implements AMapLocationListener {
    final SecondSearchActivity activity;

    HistoryLocationListener(SecondSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            // A null fix is skipped, so the stored last location keeps its previous value rather
            // than being cleared.
            ZhiyueApplication.setLastLocation(location);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
