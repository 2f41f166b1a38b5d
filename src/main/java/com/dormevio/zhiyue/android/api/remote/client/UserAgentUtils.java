/*
 * Joins the app name, Android release, device model and token into one string, with the token last
 * inside the parentheses.
 */
package com.dormevio.zhiyue.android.api.remote.client;

import android.os.Build;

/**
 * Builds the User-Agent that the app's requests carry: app, device and system.
 */
public class UserAgentUtils {

    public static String build(String appName, String deviceToken) {
        return "Zhiyue/" + appName + " (Linux; Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + "; " + deviceToken + ")";
    }
}
