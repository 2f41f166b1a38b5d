/*
 * Compares Build.MANUFACTURER, ignoring case, with fixed maker names; the second check accepts
 * either of two names.
 */
package com.dormevio.zhiyue.android.utils;

import android.os.Build;

/**
 * The phone's maker, which decides the push service the app uses.
 */
public class DeviceUtils {

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
