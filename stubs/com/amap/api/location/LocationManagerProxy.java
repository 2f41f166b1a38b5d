// Stand-in for the AMap location SDK's client: the "lbs" provider hands on to the platform's
// network provider (and GPS when enabled), so it delivers only the fixes the platform delivers.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {
    private final LocationManager platform;
    private final Map<AMapLocationListener, android.location.LocationListener> forwarders =
            new HashMap<AMapLocationListener, android.location.LocationListener>();
    private boolean gpsEnable;

    private LocationManagerProxy(Context context) {
        platform = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * This stub builds a new proxy on each call, while AMap's getInstance returns one shared
     * instance, so a listener can be removed only through the proxy it was registered with.
     */
    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    /** "lbs" is the network provider, with GPS beside it once GPS is enabled. */
    private List<String> platformProviders(String provider) {
        List<String> providers = new ArrayList<String>();
        if (!"lbs".equals(provider)) {
            providers.add(provider);
            return providers;
        }
        if (platform.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (gpsEnable && platform.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        return providers;
    }

    public boolean isProviderEnabled(String provider) {
        return !platformProviders(provider).isEmpty();
    }

    /** The newest fix that the providers behind the given one know, or null. */
    public AMapLocation getLastKnownLocation(String provider) {
        Location newest = null;
        for (String name : platformProviders(provider)) {
            Location location = platform.getLastKnownLocation(name);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest == null ? null : new AMapLocation(newest);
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
        for (String name : platformProviders(provider)) {
            platform.requestLocationUpdates(name, minTime, minDistance, forwarder);
        }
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
