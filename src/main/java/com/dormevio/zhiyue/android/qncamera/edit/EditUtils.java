/*
 * Small static helpers that read the display metrics of the given context.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.content.Context;

/**
 * Screen size and dp conversion for the video editor.
 */
public class EditUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, int dp) {
        // The product is a float before rounding: 10 dp at density 2.75 gives 27.5, which rounds
        // to 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
