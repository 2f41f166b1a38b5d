// Stand-in for the RongCloud push client: registers with no vendor push channel.
package io.rong.push;

import android.content.Context;

public class RongPushClient {

    // The ordinal of each type is the number that push payloads carry for it.
    public enum ConversationType {
        NONE, PRIVATE, DISCUSSION, GROUP
    }

    public static void checkManifest(Context context) {
    }

    /**
     * Registers nothing here, unlike the SDK, which registers with Mi push.
     */
    public static void registerMiPush(Context context, String appId, String appKey) {
    }

    public static void registerHWPush(Context context) {
    }
}
