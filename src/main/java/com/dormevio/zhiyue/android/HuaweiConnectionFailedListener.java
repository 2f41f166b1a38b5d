/*
 * Logs the error code of a failed HuaweiApiClient connection, then calls the application's
 * initDefaultPush, so a failed connection hands over to that method instead of ending there.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.utils.Logger;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;

class HuaweiConnectionFailedListener implements HuaweiApiClient.OnConnectionFailedListener {

    final ZhiyueApplication application;

    HuaweiConnectionFailedListener(ZhiyueApplication application) {
        this.application = application;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        int errorCode = connectionResult.getErrorCode();
        Logger.i("ZhiyueApplication", "onConnectionFailed, ErrorCode: " + errorCode);
        application.initDefaultPush();
    }
}
