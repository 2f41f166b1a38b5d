// Stand-in for the Tencent XG push manager: the push service is absent, so no registration result ever arrives.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    public static void registerPush(Context context) {
    }
}
