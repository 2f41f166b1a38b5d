/*
 * Keeps the newest position it has seen and turns it into text. locate reads the client's last
 * known position and keeps it unless the one it holds is newer. When asked to refresh, or when it
 * holds nothing, locate also starts updates. The listener stores the next non-null fix and then
 * removes itself, so a later locate returns that fix.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * The phone's last known position as the "latitude,longitude" text that the server takes.
 */
public class LocationDetector {

    static final String PROVIDER = "lbs";

    final LocationManagerProxy locationClient;
    final Context context;
    /**
     * Written by both the update callback and locate, and only ever replaced with a non-null
     * value. Once it is set, locate with a client always returns text.
     */
    AMapLocation lastLocation;

    final AMapLocationListener updateListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                lastLocation = location;
            }
            // The listener is removed even on a null fix, so a request ends at its first callback.
            locationClient.removeUpdates(this);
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
    };

    public LocationDetector(LocationManagerProxy locationClient, Context context) {
        this.locationClient = locationClient;
        this.context = context;
    }

    /** The location text, or "" when loc holds none. */
    public static String locationText(String loc) {
        return StringUtils.isBlank(loc) ? "" : loc.trim();
    }

    public static String format(Location location) {
        // Example: latitude 31.2 and longitude 121.5 give "31.2,121.5". The doubles print in
        // Java's default form, so there is no fixed number of decimals.
        return location == null ? null : location.getLatitude() + "," + location.getLongitude();
    }

    /**
     * The last known position, or null when there is none; refresh also asks the service for a
     * new fix that later calls give.
     */
    public String locate(boolean refresh) {
        if (locationClient == null) {
            return null;
        }
        try {
            AMapLocation known = locationClient.getLastKnownLocation(PROVIDER);
            // A known position older than the held one, judged by getTime, is ignored. One with an
            // equal time replaces it.
            if (known != null && (lastLocation == null || known.getTime() >= lastLocation.getTime())) {
                lastLocation = known;
            }
            if (refresh || lastLocation == null) {
                locationClient.requestLocationUpdates(PROVIDER, 0, 0, updateListener);
            }
        } catch (Exception e) {
            // Any exception from the client is logged, and the held position, which may be null,
            // is still formatted and returned.
            Logger.e("LocationDetector", "locate failed", e);
        }
        return format(lastLocation);
    }
}
