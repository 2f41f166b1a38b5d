/*
 * Keeps the freshest AMap location fix and hands it to one waiting callback. start must run first:
 * it creates the location proxy, records whether the "lbs" provider is on and seeds the last known
 * fix. When that provider is on, it also registers ControllerLocationListener, which passes every
 * update through updateLastLocation. requestLocation answers at once when it can; otherwise it
 * parks the callback and asks for faster updates.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

public class CustomerLocationController {

    /**
     * Fifteen minutes (900,000 ms); any fix taken longer ago than this is ignored.
     */
    static long maxLocationAge = 1000 * 60 * 15;
    static long locationInterval = 1000 * 30;


    boolean enable = false;
    int errorCount = 0;
    AMapLocation lastLocation;
    LocationCallback callback;
    LocationManagerProxy locationManager;
    AMapLocationListener locationListener = new ControllerLocationListener(this);
    Context context;

    public CustomerLocationController(Context context) {
        this.context = context;
    }

    public void start() {
        if (locationManager == null)
            locationManager = LocationManagerProxy.getInstance(context);
        // 启用GPS
        locationManager.setGpsEnable(true);

        try {
            // An exception here is swallowed and leaves enable false. requestLocation then reports
            // the location as unavailable, and requestLocationUpdates does nothing.
            this.enable = locationManager.isProviderEnabled("lbs");
        } catch (Exception e) {
        }

        if (enable) {
            updateLastLocation(locationManager.getLastKnownLocation("lbs"));
        }

        // 如果还没有lastLocation，那么快速多次更新
        long minTime = lastLocation == null ? 0 : locationInterval;
        requestLocationUpdates(minTime);
    }

    public void requestLocation(LocationCallback callback) {
        if (callback == null)
            return;

        if (!enable) {
            // 禁止获取位置信息
            callback.onLocationUnavailable();
        } else if (lastLocation != null) {
            // 可以立即取到有效的位置信息
            callback.onLocationReady(lastLocation);
        } else {
            // Only one callback is held, so a second call before a fix arrives replaces the first.
            this.callback = callback;

            requestLocationUpdates(1000 * 2);

            // 提示正在搜寻位置信息
            callback.onLocating();
        }
    }

    public interface LocationCallback {

        void onLocationReady(AMapLocation addressInfo);

        void onLocationUnavailable();

        void onLocating();

    }

    void requestLocationUpdates(long minTime) {
        if (enable && locationManager != null)
            locationManager.requestLocationUpdates("lbs", minTime, 10, locationListener);
    }

    void updateLastLocation(AMapLocation newLocation) {
        if (newLocation != null) {
            // Example: a fix taken 20 minutes ago fails this test and is dropped. One taken 5
            // minutes ago passes and replaces lastLocation unless lastLocation is newer; equal
            // times also replace it.
            if (newLocation.getTime()
                    + maxLocationAge >= System.currentTimeMillis()) {
                if (this.lastLocation == null)
                    this.lastLocation = newLocation;
                else if (this.lastLocation.getTime() <= newLocation.getTime())
                    this.lastLocation = newLocation;
            }
        }
    }

    public void destory() {
        LocationManagerProxy backup = locationManager;
        // Nulled before the listener is removed, so any requestLocationUpdates call during
        // teardown finds no manager and does nothing.
        locationManager = null;

        if (backup != null) {
            backup.removeUpdates(locationListener);
            backup.destory();
        }
    }
}
