// Stand-in for the AMap location SDK's client: the "lbs" provider hands on to the platform's
// network provider (and GPS when enabled); it delivers only the fixes the platform delivers.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
    private final LocationManager platform;
    private final Map<AMapLocationListener, android.location.LocationListener> forwarders =
            new HashMap<AMapLocationListener, android.location.LocationListener>();
    private boolean gpsEnable;

    private LocationManagerProxy(Context context) {
        platform = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    private String platformProvider(String provider) {
        if ("lbs".equals(provider)) {
            if (gpsEnable && platform.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && !platform.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                return LocationManager.GPS_PROVIDER;
            }
            return LocationManager.NETWORK_PROVIDER;
        }
        return provider;
    }

    public boolean isProviderEnabled(String provider) {
        return platform.isProviderEnabled(platformProvider(provider));
    }

    public AMapLocation getLastKnownLocation(String provider) {
        Location location = platform.getLastKnownLocation(platformProvider(provider));
        return location == null ? null : new AMapLocation(location);
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance,
                                       final AMapLocationListener listener) {
        removeUpdates(listener);
        android.location.LocationListener forwarder = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new AMapLocation(location));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusChanged(provider, status, extras);
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.onProviderEnabled(provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onProviderDisabled(provider);
            }
        };
        forwarders.put(listener, forwarder);
        platform.requestLocationUpdates(platformProvider(provider), minTime, minDistance, forwarder);
    }

    public void removeUpdates(AMapLocationListener listener) {
        android.location.LocationListener forwarder = forwarders.remove(listener);
        if (forwarder != null) {
            platform.removeUpdates(forwarder);
        }
    }

    public void destory() {
        for (android.location.LocationListener forwarder : forwarders.values()) {
            platform.removeUpdates(forwarder);
        }
        forwarders.clear();
    }
}
