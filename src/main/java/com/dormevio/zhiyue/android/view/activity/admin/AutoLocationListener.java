/*
 * Takes one location fix from LocationHelper, stops further updates, and starts an asynchronous
 * AMap reverse geocode of that point. ReverseGeocodeListener then writes the resulting place name
 * into the activity's location view. The raw coordinate text travels with the query, so the view
 * gets both a readable name and the coordinates.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dormevio.zhiyue.android.utils.LocationHelper;

class AutoLocationListener implements LocationHelper.LocationListener {
    final TougaoAutoSaveActivity activity;
    final LocationHelper locationHelper;

    AutoLocationListener(TougaoAutoSaveActivity activity, LocationHelper locationHelper) {
        this.activity = activity;
        this.locationHelper = locationHelper;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Stopping first makes this a one-shot lookup, so later fixes do not start more geocode
        // queries.
        this.locationHelper.stopLocation();
        // A finishing activity gets no query, because the result would land on a screen that is
        // closing.
        if (!this.activity.isFinishing()) {
            // Example: latitude 39.9 and longitude 116.4 give "39.9,116.4".
            String latLng = location.getLatitude() + "," + location.getLongitude();
            GeocodeSearch search = new GeocodeSearch(this.activity);
            search.setOnGeocodeSearchListener(new ReverseGeocodeListener(this, latLng));
            // 100.0F is the search radius in metres, and "autonavi" names AMap's own coordinate
            // system for the query point.
            search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 100.0F, "autonavi"));
        }

    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
