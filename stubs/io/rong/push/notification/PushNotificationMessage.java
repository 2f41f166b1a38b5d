// Stand-in for the RongCloud push message: reads its fields from the extras of the arrival broadcast.
package io.rong.push.notification;

import android.os.Bundle;

import io.rong.push.RongPushClient;

public class PushNotificationMessage {

    private final Bundle extras;

    PushNotificationMessage(Bundle extras) {
        this.extras = extras != null ? extras : new Bundle();
    }

    public RongPushClient.ConversationType getConversationType() {
        String type = extras.getString("conversationType");
        RongPushClient.ConversationType[] types = RongPushClient.ConversationType.values();
        try {
            return types[Integer.parseInt(type)];
        } catch (RuntimeException e) {
            return RongPushClient.ConversationType.NONE;
        }
    }

    public String getPushFlag() {
        return extras.getString("pushFlag");
    }

    public String getSenderId() {
        return extras.getString("senderId");
    }

    public String getSenderName() {
        return extras.getString("senderName");
    }

    public String getTargetId() {
        return extras.getString("targetId");
    }

    public String getPushContent() {
        return extras.getString("pushContent");
    }

    public long getReceivedTime() {
        String time = extras.getString("receivedTime");
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
