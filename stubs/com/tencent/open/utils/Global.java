// Stand-in for the QQ open SDK's holder of the application context.
package com.tencent.open.utils;

import android.content.Context;

public final class Global {
    private static Context context;

    private Global() {
    }

    public static void setContext(Context context) {
        Global.context = context == null ? null : context.getApplicationContext();
    }

    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
