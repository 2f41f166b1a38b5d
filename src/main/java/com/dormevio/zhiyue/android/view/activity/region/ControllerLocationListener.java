/*
 * Receives AMap location updates for a CustomerLocationController and writes straight into its
 * package-private state. Each fix first goes through the controller's age filter. A waiting
 * callback then gets the accepted fix exactly once; with no callback waiting, the listener
 * re-registers at the slower 30 second interval. The other listener methods only log.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class ControllerLocationListener implements AMapLocationListener {
    final CustomerLocationController controller;

    ControllerLocationListener(CustomerLocationController controller) {
        this.controller = controller;
    }

    @Override
    public void onLocationChanged(AMapLocation newLocation) {
        // 调用onLocationChanged并非代表一定更新了位置信息
        Logger.d("CustomerLocationController", "onLocationChanged-AMap");

        // Runs first so the branches below see the filtered fix: a fix older than fifteen minutes
        // never reaches lastLocation.
        controller.updateLastLocation(newLocation);
        if (controller.callback != null) {
            if (controller.lastLocation != null) {
                controller.callback.onLocationReady(controller.lastLocation);
                // Cleared so the callback fires only once; later fixes fall to the else branch.
                controller.callback = null;
            } else {
                if (newLocation != null) {
                    if (!StringUtils.isAnyBlank(newLocation.getLatitude() + "", newLocation.getLongitude() + "")) {
                        // 定位结果已过期，每10次提示一次
                        controller.errorCount++;
                        if ((controller.errorCount % 10) == 0)
                            ToastUtils.show(controller.context,R.string.coupon_location_time_error);
                    }
                }
            }
        } else {
            // Re-registers with the 30 second minimum time, slower than the 0 ms or 2 s used while
            // no fix was known.
            if (controller.lastLocation != null && controller.locationManager != null) {
                // 完成“快速多次更新”，逐渐减少更新的次数
                controller.requestLocationUpdates(CustomerLocationController.locationInterval);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Logger.d("CustomerLocationController", "onLocationChanged");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Logger.d("CustomerLocationController", "onStatusChanged");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Logger.d("CustomerLocationController", "onProviderEnabled");
    }

    @Override
    public void onProviderDisabled(String provider) {
        Logger.d("CustomerLocationController", "onProviderDisabled");
    }
}
