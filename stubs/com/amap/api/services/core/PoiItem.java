// Stand-in for the AMap search SDK's point of interest, as a POI search answer carries it.
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String provinceName;
    private final String cityName;
    private final String adName;

    /**
     * This stub takes province, city and area name in its constructor and has no id or snippet;
     * the AMap constructor takes an id, point, title and snippet.
     */
    public PoiItem(LatLonPoint point, String title, String provinceName, String cityName, String adName) {
        this.point = point;
        this.title = title;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }
}
