// Stand-in for the AMap search SDK's point of interest, as a POI search answer would carry it.
// The search is absent here and finds nothing, so the SDK makes none.
package com.amap.api.services.core;

public abstract class PoiItem {
    public abstract LatLonPoint getLatLonPoint();

    public abstract String getTitle();

    public abstract String getProvinceName();

    public abstract String getCityName();

    public abstract String getAdName();
}
