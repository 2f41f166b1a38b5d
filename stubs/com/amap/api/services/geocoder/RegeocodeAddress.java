// Stand-in for the AMap search SDK's reverse geocoded address; empty, as the service found none.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    public String getFormatAddress() {
        return "";
    }

    public String getNeighborhood() {
        return "";
    }

    public String getBuilding() {
        return "";
    }
}
