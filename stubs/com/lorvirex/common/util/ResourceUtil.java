// Stand-in for the Magic Window SDK's resource helpers: text by the device language, and dp to px.
package com.lorvirex.common.util;

import android.content.Context;

import java.util.Locale;

public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static String getLocalizedString(String chinese, String english) {
        return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage()) ? chinese : english;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
