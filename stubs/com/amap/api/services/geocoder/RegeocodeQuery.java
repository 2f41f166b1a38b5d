// Stand-in for the AMap search SDK's reverse geocoding query (point, radius in metres, coordinate type).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    /**
     * The point, radius and type are dropped here, where the SDK's query keeps them to send.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
    }
}
