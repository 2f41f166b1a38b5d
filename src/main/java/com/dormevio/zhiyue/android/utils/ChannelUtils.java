/*
 * Both values come from one helper that reads the application's meta-data bundle and turns any
 * stored value into its string form. Only the channel has a default; any other missing key gives
 * null.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel and analytics key, read from the manifest's application meta-data
 * (UMENG_CHANNEL, UMENG_APPKEY). Without a channel the build is the "normal" one.
 */
public class ChannelUtils {

    static final String DEFAULT_CHANNEL = "normal";

    public static String getChannel(Context context) {
        String channel = getMetaData(context, "UMENG_CHANNEL");
        // Falls back to normal when the value is missing or blank, so an empty entry in the
        // manifest also gives normal.
        return StringUtils.isBlank(channel) ? DEFAULT_CHANNEL : channel;
    }

    public static String getUmengAppKey(Context context) {
        return getMetaData(context, "UMENG_APPKEY");
    }

    private static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null)
                return null;
            Object value = metaData.get(name);
            // Meta-data written as a number, such as 12345, is stored as an Integer;
            // String.valueOf turns it into "12345".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
