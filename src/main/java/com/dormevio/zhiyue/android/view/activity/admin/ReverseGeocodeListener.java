/*
 * Turns an AMap reverse-geocode result into a place name and writes it, together with the
 * coordinate text, into the activity's location view. AutoLocationListener creates one instance
 * for each query. Only reverse lookups are handled; forward geocode results are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.text.TextUtils;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class ReverseGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    final AutoLocationListener locationListener;
    /**
     * Holds the "lat,lng" text that AutoLocationListener built, not a street address.
     */
    final String address;

    ReverseGeocodeListener(AutoLocationListener locationListener, String address) {
        this.locationListener = locationListener;
        this.address = address;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // A finishing activity or a missing result or address drops the result silently, and the
        // result code is not checked.
        if (!this.locationListener.activity.isFinishing() && result != null && result.getRegeocodeAddress() != null) {
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
            String name;
            // prefer building, then neighborhood, then the full address
            if (TextUtils.isEmpty(regeocodeAddress.getBuilding())) {
                // For example, with no building but a neighborhood name, the result is that
                // neighborhood even when a full address also exists.
                name = regeocodeAddress.getNeighborhood();
                if (TextUtils.isEmpty(name)) {
                    name = regeocodeAddress.getFormatAddress();
                }
            } else {
                name = result.getRegeocodeAddress().getBuilding();
            }

            if (this.locationListener.activity.locationView != null) {
                // Type 0 is passed along with the name and coordinates, and an activity without a
                // location view skips the update.
                this.locationListener.activity.locationView.setLocation(name, 0, this.address);
            }
        }

    }
}
