/*
 * Receives the reverse-geocode result and shows a place name in the fragment's location view. It
 * prefers the building name, then the neighbourhood, then the full formatted address. Only the
 * reverse callback does work, and it reaches the fragment through the LocationChangeListener that
 * created it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.text.TextUtils;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    final LocationChangeListener locationListener;
    final String latLng;

    /**
     * latLng is the "lat,lng" string captured when the query was sent, kept so the view gets the
     * coordinates that match this result.
     */
    RegeocodeListener(LocationChangeListener locationListener, String latLng) {
        this.locationListener = locationListener;
        this.latLng = latLng;
    }

    /**
     * Forward geocoding is never requested by this flow, so this callback is empty.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 经过解析后的地址用于显示
        if (locationListener.fragment.activity == null
                || locationListener.fragment.activity.isFinishing()) {
            return;
        }

        // rCode is not inspected; a missing result or address object is the only failure that
        // stops the update here.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress addr = regeocodeResult.getRegeocodeAddress();
        // Every branch below overwrites this initial value, so the empty string is never what gets
        // shown.
        String location = "";
        if (TextUtils.isEmpty(addr.getBuilding())) {
            // 建筑名为空时依次采用社区和格式化地址
            location = addr.getNeighborhood();
            if (TextUtils.isEmpty(location)) {
                // If the formatted address is also empty, that empty value is still passed to the
                // view.
                location = addr.getFormatAddress();
            }
        } else {
            // Reads the same address object as addr, so this equals addr.getBuilding().
            location = regeocodeResult.getRegeocodeAddress().getBuilding();
        }

        // The location view may not be present, so it is null-checked before use.
        if (locationListener.fragment.locationView != null) {
            // The zero is passed through unchanged; its meaning is defined by setLocation.
            locationListener.fragment.locationView.setLocation(location, 0, latLng);
        }
    }

}
