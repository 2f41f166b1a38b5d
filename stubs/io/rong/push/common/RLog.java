// Stand-in for the RongCloud push logger: hands on to android.util.Log.
package io.rong.push.common;

import android.util.Log;

public class RLog {

    public static int d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
