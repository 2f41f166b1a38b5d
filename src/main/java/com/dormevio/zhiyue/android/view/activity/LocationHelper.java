/*
 * Gets a location fix through the AMap location proxy and reports it through a LocationCallback.
 * Accepted fixes are stored in the application's ZhiyueModel rather than in this object.
 * requestLocation first tries the proxy's last known "lbs" fix and answers at once if that fix is
 * fresh. Otherwise it registers locationListener for updates and reports that a request is
 * pending. release unregisters and destroys the proxy, and a later requestLocation creates a new
 * one.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class LocationHelper {

    public interface LocationCallback {
        void onLocationRequesting();

        void onLocationDisabled();

        void onLocationReceived(AMapLocation location);
    }

    /**
     * updateLocationIfNewer rejects a fix whose age, from its timestamp to now, exceeds this many
     * milliseconds.
     */
    private static long LOCATION_MAX_AGE_MILLIS = 30 * 60 * 1000; // 30 mins
    LocationCallback callback;

    LocationManagerProxy locationManager;

    private Context context;
    private boolean enable = false;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public void requestLocation(LocationCallback callback) {
        this.callback = callback;
        if (locationManager == null)
            locationManager = LocationManagerProxy.getInstance(context);

        locationManager.setGpsEnable(true);

        // enable is a field, so if isProviderEnabled throws, the value from the previous call is
        // kept (false on the first call).
        try {
            enable = locationManager.isProviderEnabled("lbs");
        } catch (Exception e) {
        }

        if (enable) {
            // 尝试从存储中读
            boolean hasNewLocation = updateLocationIfNewer(locationManager.getLastKnownLocation("lbs"));

            if (hasNewLocation) {
                // 直接返回坐标
                if (callback != null)
                    callback.onLocationReceived(getLocation());
            } else {
                // 需要更新坐标
                locationManager.removeUpdates(locationListener);
                locationManager.requestLocationUpdates("lbs", 0, 0, locationListener);
                if (callback != null)
                    callback.onLocationRequesting();
            }
        } else {
            if (callback != null)
                callback.onLocationDisabled();
        }
    }

    /**
     * Each helper has one listener instance, so removeUpdates here and in release targets the same
     * object that was registered.
     */
    AMapLocationListener locationListener = new LocationUpdateListener(this);

    /**
     * 只在传入坐标未过期、当前坐标不存在或比它旧且模型存在时更新
     */
    final boolean updateLocationIfNewer(AMapLocation location) {
        boolean hasNewLocation = false;

        // Example: a fix stamped 20 minutes ago passes this check; one stamped 31 minutes ago
        // fails and nothing is stored.
        if (location != null && location.getTime() + LOCATION_MAX_AGE_MILLIS >= System.currentTimeMillis()) {
            AMapLocation currentLocation = getLocation();
            // Equal timestamps count as newer, so re-offering the stored fix still returns true.
            // Nothing is stored while the model is null.
            if ((currentLocation == null || currentLocation.getTime() <= location.getTime())
                    && ZhiyueApplication.getInstance().getModel() != null) {
                ZhiyueApplication.getInstance().getModel().setLocation(location);
                hasNewLocation = true;
            }
        }

        return hasNewLocation;
    }

    public AMapLocation getLocation() {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        return model != null ? model.getLocation() : null;
    }

    public void release() {
        // The field is cleared before teardown, so the next requestLocation builds a fresh proxy
        // instead of reusing the destroyed one.
        LocationManagerProxy mgr = locationManager;
        locationManager = null;
        if (mgr != null) {
            mgr.removeUpdates(locationListener);
            mgr.destory();
        }
    }


}
