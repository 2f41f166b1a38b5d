/*
 * Forwards responses and memery results to an optional wrapped callback. After a response for
 * which resp.alW() returns true and userType is "3", it sets the current user's last record time
 * to now unless that time already falls today, so this path changes the stamp at most once per
 * day.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.io.IOException;

class UserTypeCallback extends com.okhttplib.a.e {

    final ApiFacade owner;
    final com.okhttplib.a.e callbackOk;
    final String userType;

    UserTypeCallback(ApiFacade owner, com.okhttplib.a.e callbackOk, String userType) {
        this.owner = owner;
        this.callbackOk = callbackOk;
        this.userType = userType;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 resp) throws IOException {
        super.onResponse(resp);
        // The wrapped callback is notified before the record time is updated, so it still sees the
        // old value in UserSettings.
        if (callbackOk != null) callbackOk.onResponse(resp);
        if (resp.alW()) {
            UserSettings userSettings = ZhiyueApplication.getInstance().getUserSettings();
            // Example: with userType "3" and a last record yesterday, the time becomes
            // System.currentTimeMillis(); with a last record earlier today it is left alone.
            if ("3".equals(userType) && !DateUtils.isToday(userSettings.getLastRecordTime(userSettings.getUserId()))) {
                userSettings.setLastRecordTime(userSettings.getUserId(), System.currentTimeMillis());
            }
        }
    }

    @Override
    public void memery(com.okhttplib.a_2 httpResponse) {
        super.memery(httpResponse);
        if (callbackOk != null) callbackOk.memery(httpResponse);
    }

    @Override
    public Class parserResultBean() {
        // With no wrapped callback, the superclass's bean type is used.
        return callbackOk != null ? callbackOk.parserResultBean() : super.parserResultBean();
    }
}
