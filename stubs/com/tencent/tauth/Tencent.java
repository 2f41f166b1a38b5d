// Stand-in for the QQ open SDK (sign-in and sharing through the QQ service, which can't be reached
// here): the session holds only what is set on it, and sign-in and shares end in onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.Global;

public class Tencent {
    static final String MESSAGE_SERVICE_UNAVAILABLE = "QQ服务不可用";

    private final QQToken token = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        Global.setContext(context);
        return new Tencent();
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // no QQ screen was started, so there is no result of ours to handle
        return false;
    }

    /** Reports on the main thread, as the SDK does, that the QQ service could not be reached. */
    public static void reportUnavailable(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(MESSAGE_SERVICE_UNAVAILABLE));
            }
        });
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    public long getExpiresIn() {
        return token.getExpiresIn();
    }

    public QQToken getQQToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        reportUnavailable(listener);
    }

    public void logout(Context context) {
        token.setAccessToken(null, null);
        token.setOpenId(null);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportUnavailable(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportUnavailable(listener);
    }
}
