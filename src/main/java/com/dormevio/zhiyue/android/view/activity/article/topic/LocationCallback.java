/*
 * Built with the post screen and its LocationHelper. The first fix stops location updates, then an
 * asynchronous reverse geocode starts, and its result goes to a ReverseGeocodeListener that also
 * gets the fix as text.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dormevio.zhiyue.android.utils.LocationHelper;

/**
 * Takes one location fix for the post screen and looks up the name of the place, which
 * ReverseGeocodeListener then shows in the location view.
 */
class LocationCallback implements LocationHelper.LocationListener {
    final SubjectPostActivity activity;
    final LocationHelper locationHelper;

    LocationCallback(SubjectPostActivity activity, LocationHelper locationHelper) {
        this.activity = activity;
        this.locationHelper = locationHelper;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Stopping first means one fix triggers at most one lookup, even when the screen is
        // already closing.
        locationHelper.stopLocation();
        if (!activity.isFinishing()) {
            // E.g. latitude 31.2 and longitude 121.5 give "31.2,121.5"; the query uses the same
            // point with a radius of 100.
            String latLng = location.getLatitude() + "," + location.getLongitude();
            GeocodeSearch search = new GeocodeSearch(activity);
            search.setOnGeocodeSearchListener(new ReverseGeocodeListener(this, latLng));
            search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(location.getLatitude(),
                    location.getLongitude()), 100.0F, "autonavi"));
        }
    }
}
