// Stand-in for the Umeng push agent: the push service is absent, so registering and enabling fail
// and no device token ever arrives.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    static final String SERVICE_UNAVAILABLE = "push service unavailable";

    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void setPushCheck(boolean pushCheck) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    /**
     * The callback runs at once on the calling thread, whereas the SDK reports asynchronously.
     */
    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", SERVICE_UNAVAILABLE);
    }

    public void enable(IUmengCallback callback) {
        callback.onFailure("-1", SERVICE_UNAVAILABLE);
    }

    public void onAppStart() {
    }
}
