// Stand-in for the AMap search SDK's POI search answer: one page of items.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {
    private final ArrayList<PoiItem> pois;
    private final int pageCount;

    public PoiResult(ArrayList<PoiItem> pois, int pageCount) {
        this.pois = pois;
        this.pageCount = pageCount;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public int getPageCount() {
        return pageCount;
    }
}
