/*
 * Receives AMap location updates for a LocationHelper. Each fix goes through updateLastLocation;
 * if a callback is waiting, it gets the held fix and is cleared. Otherwise, once a fix is held,
 * updates are set back to the one-minute interval. The Android Location and provider callbacks
 * only log.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class LocationListener implements AMapLocationListener {
    final LocationHelper controller;

    LocationListener(LocationHelper controller) {
        this.controller = controller;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        Logger.d("CustomerLocationController", "onLocationChanged-AMap");
        controller.updateLastLocation(location);

        // If the callback is answered, it is cleared so that it is called once.
        if (controller.callback != null) {
            if (controller.lastLocation != null) {
                controller.callback.onLocated(controller.lastLocation);
                // The next fix then takes the else branch below, which slows the updates to the
                // one-minute interval.
                controller.callback = null;
            } else if (location != null && !StringUtils.isInvalidCoordinate(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()))) {
                // a fix arrived but was rejected by its time; warn every tenth time
                controller.failCount++;
                // Example: the 10th, 20th and 30th rejected fixes each show the toast; the other
                // rejected fixes do not.
                if (controller.failCount % 10 == 0) {
                    ToastUtils.show(controller.context, R.string.coupon_location_time_error);
                }
            }
        } else {
            // Resetting the interval here undoes the 2-second rate set while waiting for a first
            // fix.
            if (controller.lastLocation != null && controller.locationManager != null) {
                controller.requestUpdates(controller.locationInterval);
            }
        }
    }

    /**
     * AMap reports through the AMapLocation overload; this one is only logged.
     */
    @Override
    public void onLocationChanged(Location location) {
        Logger.d("CustomerLocationController", "onLocationChanged");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Logger.d("CustomerLocationController", "onStatusChanged");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Logger.d("CustomerLocationController", "onProviderEnabled");
    }

    @Override
    public void onProviderDisabled(String provider) {
        Logger.d("CustomerLocationController", "onProviderDisabled");
    }
}
