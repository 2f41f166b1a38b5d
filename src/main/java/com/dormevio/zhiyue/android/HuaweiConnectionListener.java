/*
 * Connection callback for the Huawei API client: once it is connected, it asks the application to
 * request a Huawei push token.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.utils.Logger;
import com.huawei.hms.api.HuaweiApiClient;

class HuaweiConnectionListener implements HuaweiApiClient.ConnectionCallbacks {
    final ZhiyueApplication application;

    HuaweiConnectionListener(ZhiyueApplication application) {
        this.application = application;
    }

    public void onConnected() {
        Logger.i("ZhiyueApplication", "huawei push is onConnected");
        this.application.requestHuaweiToken();
    }

    /**
     * Suspension is ignored, and no token is requested until onConnected fires.
     */
    public void onConnectionSuspended(int i) {
    }
}
