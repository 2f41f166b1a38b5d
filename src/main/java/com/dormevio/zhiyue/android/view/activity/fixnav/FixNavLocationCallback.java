/*
 * Location callback that ignores the requesting and disabled events and, for each non-null
 * location received, starts an upload task for the activity tagged "startup".
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.view.activity.LocationHelper;
import com.dormevio.zhiyue.android.view.order.LocationUploadTask;

class FixNavLocationCallback implements LocationHelper.LocationCallback {
    final FixNavActivity activity;

    FixNavLocationCallback(FixNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationRequesting() {
    }

    @Override
    public void onLocationDisabled() {
    }

    @Override
    public void onLocationReceived(AMapLocation mapLocation) {
        if (mapLocation != null) {
            new LocationUploadTask(mapLocation, this.activity, "startup").execute(new Void[0]);
        }
    }
}
