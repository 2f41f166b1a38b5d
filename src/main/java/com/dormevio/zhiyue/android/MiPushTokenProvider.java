/*
 * Push source for a Mi push message: its type is "mi", prepare returns the token given at
 * construction, and isFromRongyun answers true.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.service.PushNotifier;

class MiPushTokenProvider extends PushNotifier.DefaultPushSource {
    final ZhiyueApplication.MiPushHandler callback;
    final String token;

    MiPushTokenProvider(ZhiyueApplication.MiPushHandler callback, String token) {
        this.callback = callback;
        this.token = token;
    }

    public String pushType() {
        return "mi";
    }

    public String prepare() {
        return this.token;
    }

    public boolean isFromRongyun() {
        return true;
    }
}
