/*
 * AMap location listener tied to a LocationHelper. Each AMapLocation fix goes through
 * helper.updateLocationIfNewer. Only an accepted fix unregisters this listener and notifies
 * helper.callback. The plain android.location callbacks are empty, so only the AMap overload does
 * any work.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Receives live fixes for a LocationHelper. A fix newer than the stored one is stored and passed to
 * the helper's callback; updates then stop, since one fresh fix is all a request asks for.
 */
class LocationUpdateListener implements AMapLocationListener {
    final LocationHelper helper;

    LocationUpdateListener(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (helper.updateLocationIfNewer(location)) {
            if (helper.locationManager != null) {
                // The listener is removed only when the manager exists. A rejected, older fix
                // keeps updates running until a newer one arrives.
                helper.locationManager.removeUpdates(this);
            }
            if (helper.callback != null) {
                // Passes helper.getLocation() rather than the raw fix, so the callback sees the
                // value the helper stored.
                helper.callback.onLocationReceived(helper.getLocation());
            }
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
