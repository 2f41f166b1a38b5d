/*
 * Only the AMap callback does work: each non-null AMapLocation is stored application-wide through
 * ZhiyueApplication.setLastLocation. The standard Android Location and provider callbacks are
 * empty, so those updates are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Keeps the latest fix while the service search screen is open, so that searches started from it
 * use the current position.
 */
class LocationUpdateListener implements AMapLocationListener {
    final ServiceSearchActivity activity;

    LocationUpdateListener(ServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null update is dropped, so the stored fix keeps its last value instead of being
        // cleared.
        if (location != null) {
            ZhiyueApplication.setLastLocation(location);
        }
    }

    /**
     * Empty; only the AMap overload above stores a fix.
     */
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
