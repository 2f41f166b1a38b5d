/*
 * Keeps the most recent acceptable AMap location from the network ("lbs") provider and hands it to
 * one waiting callback. startLocating must run first: it creates the location manager, records
 * whether the provider is enabled and starts updates. LocationListener feeds each fix into
 * updateLastLocation and answers a callback stored by requestLocation. destory stops the updates
 * and releases the manager.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

public class LocationHelper {

    LocationManagerProxy locationManager;
    boolean enable = false;
    AMapLocation lastLocation;
    int failCount = 0;
    /**
     * A fix older than 15 minutes (900,000 ms) is rejected.
     */
    static long maxLocationAge = 15 * 60 * 1000L;
    /**
     * Update interval of one minute, used once a fix is held.
     */
    static long locationInterval = 60 * 1000L;
    /**
     * Created once, so the same listener object is both registered and removed in destory.
     */
    AMapLocationListener locationListener = new LocationListener(this);
    LocationCallback callback;

    Context context;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public void startLocating() {
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(context);
        }

        locationManager.setGpsEnable(true);
        try {
            // If the check throws, enable stays false and no updates are requested.
            enable = locationManager.isProviderEnabled("lbs");
        } catch (Exception ex) {
        }

        if (enable) {
            updateLastLocation(locationManager.getLastKnownLocation("lbs"));
        }

        // With no usable fix yet, updates are asked for every 2 seconds rather than every minute.
        requestUpdates(lastLocation == null ? 2000 : locationInterval);
    }

    /**
     * Answers at once when the provider is off or a fix is held; otherwise keeps the callback,
     * speeds updates up to every 2 seconds and reports that locating has begun. A null callback is
     * ignored.
     */
    public void requestLocation(LocationCallback callback) {
        if (callback != null) {
            if (!enable) {
                callback.onUnavailable();
            } else {
                if (lastLocation != null) {
                    callback.onLocated(lastLocation);
                } else {
                    // Only one callback is kept; a second call before a fix arrives replaces the
                    // first.
                    this.callback = callback;
                    requestUpdates(2000);
                    callback.onLocating();
                }
            }
        }
    }

    public void clearCallback() {
        if (this.callback != null) {
            this.callback = null;
        }
    }

    /**
     * Asks for updates no more often than locationMinTime ms and after a move of 10 metres;
     * nothing happens when the provider is off or the manager is gone.
     */
    final void requestUpdates(long locationMinTime) {
        if (enable && locationManager != null) {
            locationManager.requestLocationUpdates("lbs", locationMinTime, 10, this.locationListener);
        }
    }

    // keeps only a fix that is not too old and not older than the current one
    final void updateLastLocation(AMapLocation location) {
        if (location != null && location.getTime() + maxLocationAge >= System.currentTimeMillis()
                && (lastLocation == null || lastLocation.getTime() <= location.getTime())) {
            lastLocation = location;
        }
    }

    public interface LocationCallback {

        public void onUnavailable();

        public void onLocating();

        public void onLocated(AMapLocation location);

    }

    /**
     * The field is cleared before the manager is released, so requestUpdates called later does
     * nothing.
     */
    public void destory() {
        LocationManagerProxy t = locationManager;
        locationManager = null;

        if (t != null) {
            t.removeUpdates(locationListener);
            t.destory();
        }
    }
}
