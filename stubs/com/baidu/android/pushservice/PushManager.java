// Stand-in for the Baidu push manager: the push service is absent, so nothing starts and no bind result arrives.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static void enableLbs(Context context) {
    }
}
