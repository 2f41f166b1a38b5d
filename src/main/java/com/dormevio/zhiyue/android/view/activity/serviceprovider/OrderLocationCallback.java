/*
 * Recalculates the order screen's distance when a location fix arrives. onLocationReceived calls
 * updateDistance on ServiceOrderConfirmActivity without reading the AMapLocation passed in, and
 * the requesting and disabled events do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.view.activity.LocationHelper;

class OrderLocationCallback implements LocationHelper.LocationCallback {

    final ServiceOrderConfirmActivity activity;

    OrderLocationCallback(ServiceOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationRequesting() {
    }

    @Override
    public void onLocationReceived(AMapLocation location) {
        activity.updateDistance();

    }

    @Override
    public void onLocationDisabled() {
    }

}
