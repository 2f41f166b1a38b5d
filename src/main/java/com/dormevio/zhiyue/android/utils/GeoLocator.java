/*
 * Runs one location request for the post screen and reports it to a LocationListener.
 * startLocating takes the client from SystemManagers, checks the provider and asks for updates.
 * The first non-null fix stops the updates, and deliver then sends the coordinate text from
 * LocationDetector.format and a place label built from city and district. clearLocation and a
 * disabled provider also stop updates and report an inactive status. destory drops the client,
 * after which stopUpdates does nothing.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.system.SystemManagers;

/**
 * Finds the position a post is sent from. The listener gets the text to show with whether a
 * position is set, and the position text that the post carries ("" when cleared).
 */
public class GeoLocator {

    public interface LocationListener {
        void onStatusChanged(String geoInfo, boolean active);

        void onLocationChanged(String locText);
    }

    /**
     * Same provider name that LocationDetector uses.
     */
    static final String PROVIDER = "lbs";

    final Activity activity;
    final SystemManagers systemManagers;
    final LocationListener listener;
    /**
     * Set on each startLocating and null before it, so calling stopUpdates before any start does
     * nothing.
     */
    LocationManagerProxy locationClient;

    final AMapLocationListener updateListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // Updates are stopped before delivering, so one request reports one fix to the
                // listener.
                stopUpdates();
                deliver(location);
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
            // Stops asking and reports active false, which leaves the listener in the same state
            // as an unavailable service.
            stopUpdates();
            listener.onStatusChanged("定位失败", false);
        }
    };

    public GeoLocator(Activity activity, SystemManagers systemManagers, LocationListener listener) {
        this.activity = activity;
        this.systemManagers = systemManagers;
        this.listener = listener;
    }

    void deliver(AMapLocation location) {
        String place = location.getCity();
        if (StringUtils.isNotBlank(location.getDistrict())) {
            // The district is appended to the city with no separator, and a null city gives the
            // district alone. Example: city "A" and district "B" give "AB", while city "A" with a
            // blank district stays "A".
            place = (place == null ? "" : place) + location.getDistrict();
        }
        // The coordinate text goes out before the status, so the listener already holds it when it
        // is told the position is active.
        listener.onLocationChanged(LocationDetector.format(location));
        // With neither city nor district the label falls back to a fixed text. It is still
        // reported as active, because a coordinate was delivered.
        listener.onStatusChanged(StringUtils.isNotBlank(place) ? place : "已定位", true);
    }

    public void startLocating() {
        locationClient = systemManagers.getLocationClient();
        // A missing client or a disabled provider ends here with active false and no request made.
        if (locationClient == null || !locationClient.isProviderEnabled(PROVIDER)) {
            listener.onStatusChanged("定位服务不可用", false);
            return;
        }
        listener.onStatusChanged("正在定位...", false);
        // A minimum time of 0 and a distance of 0 ask for updates as often as the client gives
        // them. The first non-null fix ends them.
        locationClient.requestLocationUpdates(PROVIDER, 0, 0, updateListener);
    }

    /** Drops the position: the post carries none. */
    public void clearLocation() {
        stopUpdates();
        listener.onLocationChanged("");
        listener.onStatusChanged("显示位置", false);
    }

    void stopUpdates() {
        if (locationClient != null) {
            locationClient.removeUpdates(updateListener);
        }
    }

    public void destory() {
        stopUpdates();
        locationClient = null;
    }
}
