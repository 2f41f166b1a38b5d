// Stand-in for the Getui push manager: the push service is absent, so nothing starts and no client id arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
    }

    public void registerPushIntentService(Context context, Class<?> userIntentService) {
    }

    public void turnOffPush(Context context) {
    }

    /**
     * Always false: nothing is sent without the push service.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
