/*
 * Loads a drawable resource through the support library's ContextCompat.getDrawable for the given
 * context.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class ResourceUtils {

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
