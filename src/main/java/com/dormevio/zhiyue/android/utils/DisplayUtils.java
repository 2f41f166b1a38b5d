/*
 * Converts dp and sp to pixels with the context's display metrics, truncating toward zero. The
 * static width is read once from the system resources when the class loads, while getScreenWidth
 * reads the width afresh on each call. The theme resolvers return their argument unchanged, so
 * callers can pass resource ids through them.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Display sizes, and resources by theme. The app has one theme, so each resource stands for itself.
 */
public class DisplayUtils {

    /** Screen width in pixels. */
    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int dp2px(Context context, float dp) {
        // 10 dp at density 2.75 is 27.5 pixels, which the cast turns into 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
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
