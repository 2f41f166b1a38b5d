// Stand-in for the JPush SDK: the push service is absent, so no registration id or message is ever broadcast.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /**
     * Does nothing here, unlike JPush, whose init starts its push service.
     */
    public static void init(Context context) {
    }
}
