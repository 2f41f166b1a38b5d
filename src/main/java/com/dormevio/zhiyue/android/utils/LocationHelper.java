/*
 * Wraps a lazily created AMap LocationManagerProxy and forwards its callbacks to one
 * caller-supplied listener. requestLocation stores the listener, clears any earlier registration
 * of the shared updateListener, then asks the "lbs" provider for updates with zero minimum time
 * and distance. stopLocation nulls both fields and tears down the proxy, so the next call builds a
 * fresh one.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * Asks the location service for the phone's position and hands each fix to a listener until
 * stopLocation is called.
 */
public class LocationHelper {

    static final String PROVIDER = "lbs";

    /**
     * Hears each fix; the provider's status, as the location service reports it, reaches the
     * listeners that take it.
     */
    public interface LocationListener {
        void onLocationChanged(AMapLocation location);

        /**
         * Default no-ops let a listener implement only onLocationChanged.
         */
        default void onStatusChanged(String provider, int status, Bundle extras) {
        }

        default void onProviderEnabled(String provider) {
        }

        default void onProviderDisabled(String provider) {
        }
    }

    public interface Listener extends LocationListener {
    }

    public interface LocationCallback extends LocationListener {
    }

    final Context context;
    LocationManagerProxy locationManager;
    LocationListener listener;

    /**
     * The single bridge ever registered with the proxy; each callback checks listener for null
     * because stopLocation clears it, and null fixes are dropped too.
     */
    final AMapLocationListener updateListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (listener != null && location != null) {
                listener.onLocationChanged(location);
            }
        }

        // Plain android Location fixes are ignored; only AMapLocation fixes reach the listener.
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (listener != null) {
                listener.onStatusChanged(provider, status, extras);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (listener != null) {
                listener.onProviderEnabled(provider);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (listener != null) {
                listener.onProviderDisabled(provider);
            }
        }
    };

    public LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * Built on first use and again after stopLocation has nulled the field.
     */
    private LocationManagerProxy getManager() {
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(context);
        }
        return locationManager;
    }

    /** Whether the location service can give a position. */
    public boolean isEnable() {
        try {
            return getManager().isProviderEnabled(PROVIDER);
        } catch (Exception e) {
            return false;
        }
    }

    public void requestLocation(LocationListener listener) {
        this.listener = listener;
        LocationManagerProxy manager = getManager();
        // Removing first keeps the same bridge from being registered twice when requestLocation is
        // called again; the new listener simply replaces the old one.
        manager.removeUpdates(updateListener);
        manager.requestLocationUpdates(PROVIDER, 0, 0, updateListener);
    }

    public void stopLocation() {
        // Fields are cleared before teardown, so a callback arriving meanwhile finds no listener
        // and is dropped.
        LocationManagerProxy manager = locationManager;
        locationManager = null;
        listener = null;
        if (manager != null) {
            manager.removeUpdates(updateListener);
            manager.destory();
        }
    }
}
