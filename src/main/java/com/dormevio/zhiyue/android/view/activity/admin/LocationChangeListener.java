/*
 * Turns a single location fix into a readable address. The listener stops location updates on the
 * first fix, then starts an asynchronous reverse-geocode request. Its RegeocodeListener reports
 * back to the same fragment, carrying a "lat,lng" string built here.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dormevio.zhiyue.android.utils.LocationHelper;

class LocationChangeListener implements LocationHelper.LocationCallback {

    final SecondHandSaleTougaoFragment fragment;
    final LocationHelper helper;

    /**
     * The helper is stored so the callback can stop the same helper that delivered the fix.
     */
    LocationChangeListener(SecondHandSaleTougaoFragment fragment, LocationHelper helper) {
        this.fragment = fragment;
        this.helper = helper;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Updates stop before the activity check, so they are turned off even when the screen is
        // already gone.
        helper.stopLocation();
        // 定位完成，根据经纬度反求解析后的地址
        if (fragment.activity == null || fragment.activity.isFinishing()) {
            return;
        }

        // Built from the raw fix, so a fix at 30.5, 114.3 gives "30.5,114.3"; the string is passed
        // on unchanged to the location view.
        final String currentLatLng = location.getLatitude() + "," + location.getLongitude();
        GeocodeSearch geocodeSearch = new GeocodeSearch(fragment.activity);
        geocodeSearch.setOnGeocodeSearchListener(new RegeocodeListener(this, currentLatLng));

        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(),
                location.getLongitude()), 100, "autonavi");
        // The result arrives later on the RegeocodeListener, which checks the activity's state
        // again itself.
        geocodeSearch.getFromLocationAsyn(query);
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

}
