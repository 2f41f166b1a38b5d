package com.dormevio.zhiyue.android.utils;

import android.content.Context;

/**
 * Resources by theme. The app has one theme, so each resource stands for itself.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return DisplayUtils2.dp2px(context, dp);
    }

    public static int getThemedResId(Context context, int resId) {
        return resId;
    }

    public static int resolveResId(Context context, int resId) {
        return resId;
    }

    public static int resolveColorRes(Context context, int resId) {
        return resId;
    }

    public static int resolveColor(Context context, int resId) {
        return resId;
    }

    public static int resolveDrawable(Context context, int resId) {
        return resId;
    }
}
