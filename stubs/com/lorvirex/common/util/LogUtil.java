// Stand-in for the Magic Window SDK's logger: writes to the platform log.
package com.lorvirex.common.util;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "MagicWindow";

    private LogUtil() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
