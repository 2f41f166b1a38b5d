/*
 * Gives callers a location from the AMap client through a single request call. requestLocation
 * creates the client if needed and checks the lbs provider. It then passes the last known location
 * through the same age filter used for live updates, starts repeating updates and answers the
 * caller at once. destory releases the client, and a later requestLocation creates a new one.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * Wraps the AMap location client. It keeps the newest fix that is less than 30 minutes old and
 * forwards updates to a single listener.
 */
public class AMapLocationHelper {
    /**
     * requestLocation calls exactly one of these methods right away.
     */
    public interface LocationListener {

        public void onLocationDisabled();

        public void onLocationReceived(AMapLocation location);

        public void onLocationPending();
    }

    /**
     * 1,800,000 ms is 30 minutes. This value is both the maximum age of a cached fix and the
     * interval between updates.
     */
    static long cacheDuration = 1800000L;
    static long updateInterval = 1800000L;

    Context context;

    AMapLocation lastLocation;
    LocationManagerProxy locationManager;

    /**
     * Gates startUpdates and stopUpdates. requestLocation sets it from the provider check, and
     * setLocateEnabled can also set it directly.
     */
    boolean enable = false;
    LocationListener listener;

    /**
     * One adapter instance lives as long as the helper, so removeUpdates receives the same object
     * that requestLocationUpdates registered.
     */
    AMapLocationListener locationListener = new LocationListenerAdapter(this);

    public AMapLocationHelper(Context context) {
        this.context = context;
    }

    public void requestLocation(LocationListener callback) {
        if (this.locationManager == null) {
            // Created lazily, so a call after destory gets a fresh instance.
            this.locationManager = LocationManagerProxy.getInstance(this.context);
        }

        // GPS use is switched on before the provider check on every request.
        this.locationManager.setGpsEnable(true);
        try {
            // If the check throws, enable keeps its previous value, which is false on the first
            // call.
            this.enable = this.locationManager.isProviderEnabled("lbs");
        } catch (Exception e) {

        }
        if (this.enable) {
            // The cached location goes through updateLastLocation, so one older than 30 minutes is
            // not reported as received.
            AMapLocation lastLocation = this.locationManager.getLastKnownLocation("lbs");

            updateLastLocation(lastLocation);
        }

        startUpdates(updateInterval);

        // The listener is replaced, not added. Only the latest caller receives the fixes forwarded
        // by LocationListenerAdapter.
        this.listener = callback;
        // Exactly one immediate callback: disabled, a cached fix, or pending.
        if (!this.enable) {
            callback.onLocationDisabled();
        } else if (this.lastLocation != null) {
            callback.onLocationReceived(this.lastLocation);
        } else {
            callback.onLocationPending();
        }
    }

    /**
     * Only changes the gate and neither starts nor stops updates. The next requestLocation
     * overwrites it unless the provider check throws.
     */
    public void setLocateEnabled(boolean enable) {
        this.enable = enable;
    }

    private void startUpdates(long updateInterval) {
        // Nothing is registered while the provider is disabled or after destory.
        if ((!this.enable) || (this.locationManager == null)) {
            return;
        }

        // Removing first keeps repeated requests from registering the adapter twice.
        this.locationManager.removeUpdates(this.locationListener);
        // A minimum distance of 0 leaves the interval as the only limit on updates.
        this.locationManager.requestLocationUpdates("lbs", updateInterval, 0.0F,
                this.locationListener);
    }

    public void stopUpdates() {
        if ((!this.enable) || (this.locationManager == null)) {
            return;
        }
        this.locationManager.removeUpdates(this.locationListener);
    }

    /**
     * Ignores null and stale fixes. Example: a fix taken at T is dropped once the clock passes T +
     * 1,800,000. A fix replaces the current one only if it is at least as new.
     */
    final void updateLastLocation(AMapLocation newLocation) {
        if (newLocation == null) {
            return;
        }

        // The test is strict, so a location exactly 1,800,000 ms old is still kept.
        if ((newLocation.getTime() + cacheDuration < System.currentTimeMillis())) {
            return;
        }

        // An equal time also replaces, so of two locations with the same time, the one delivered
        // later wins.
        if ((this.lastLocation == null) || (this.lastLocation.getTime() <= newLocation.getTime())) {
            this.lastLocation = newLocation;
        }
    }

    /**
     * The field is nulled before teardown, so stopUpdates and startUpdates skip the released
     * client.
     */
    public void destory() {
        LocationManagerProxy mlocationClient = this.locationManager;
        this.locationManager = null;
        if (mlocationClient != null) {
            mlocationClient.removeUpdates(this.locationListener);
            mlocationClient.destory();
        }
    }
}
