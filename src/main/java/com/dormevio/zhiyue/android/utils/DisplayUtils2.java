package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class DisplayUtils2 {

    /** Screen width in pixels. */
    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp2pxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static int toPixels(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static int toPx(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
