/*
 * Callback for Umeng push registration. A non-blank device token is passed with the model to
 * commitClientId, and then saved on the active account together with the time of the callback. A
 * failure, like a blank token, is only logged.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.common.UmLog;

import java.util.Calendar;

class UmengRegisterListener implements IUmengRegisterCallback {
    final ZhiyueApplication application;

    UmengRegisterListener(ZhiyueApplication application) {
        this.application = application;
    }

    public void onSuccess(String deviceToken) {
        UmLog.i("ZhiyueApplication", "device token: " + deviceToken);
        Logger.log("ZhiyueApplication", "UmengRegisterCallback device token: " + deviceToken);
        // The time is taken before the blank check, so it records when this callback ran, not when
        // the commit finished.
        long registerTime = Calendar.getInstance().getTimeInMillis();
        if (StringUtils.isNotBlank(deviceToken)) {
            Logger.log("ZhiyueApplication", deviceToken);
            // The token is committed before the account is updated; a blank token skips all three
            // steps.
            this.application.commitClientId(ZhiyueApplication.instance.getModel(), deviceToken);
            this.application.getActiveAccount().setDeviceToken(deviceToken);
            this.application.getActiveAccount().setDeviceTokenTime(registerTime);
        }
    }

    public void onFailure(String s, String s1) {
        UmLog.i("ZhiyueApplication", "register failed: " + s + " " + s1);
        Logger.log("ZhiyueApplication", "UmengRegisterCallback register failed: " + s + " " + s1);
    }
}
