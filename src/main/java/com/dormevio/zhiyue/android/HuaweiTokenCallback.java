/*
 * Receives the result of a Huawei push token request and stores the token in the application's
 * pendingName field.
 */
package com.dormevio.zhiyue.android;

import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.TokenResult;

class HuaweiTokenCallback implements ResultCallback<TokenResult> {
    final ZhiyueApplication application;

    HuaweiTokenCallback(ZhiyueApplication application) {
        this.application = application;
    }

    public void onResult(TokenResult result) {
        // A null result, or one with no token response, leaves pendingName as it was.
        if (!(result == null || result.getTokenRes() == null)) {
            this.application.pendingName = result.getTokenRes().getToken();
        }
    }
}
