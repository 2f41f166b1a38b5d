/*
 * Receives AMap reverse-geocode results and passes a short place name, with the stored tag, to the
 * activity's locationView; forward geocode results are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.text.TextUtils;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class ReverseGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    final LocationCallback callback;

    final String tag;

    ReverseGeocodeListener(LocationCallback locationCallback, String tag) {
        this.callback = locationCallback;
        this.tag = tag;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regResult, int code) {
        // Only result code 0 with a non-null address is used; any other outcome leaves the
        // location view unchanged.
        if (code == 0 && regResult != null
                && regResult.getRegeocodeAddress() != null) {
            String name;
            RegeocodeAddress address = regResult.getRegeocodeAddress();
            // The name falls back from building to neighborhood to the formatted address. With an
            // empty building and the neighborhood "Riverside", the name is "Riverside".
            if (!TextUtils.isEmpty(address.getBuilding())) {
                name = regResult.getRegeocodeAddress().getBuilding();
            } else {
                name = address.getNeighborhood();
                if (TextUtils.isEmpty(name)) {
                    name = address.getFormatAddress();
                }
            }
            // Nothing is shown while locationView is null.
            if (callback.activity.locationView != null)
                callback.activity.locationView.setLocation(name, 0,
                        tag);
        }
    }
}
