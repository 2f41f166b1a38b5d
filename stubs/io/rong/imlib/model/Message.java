// Stand-in for the RongCloud IM SDK's message. The IM is absent here, so no message is sent or
// received: none has a sender, and the app's own are all outgoing.
package io.rong.imlib.model;

public class Message {

    public enum MessageDirection {
        SEND
    }

    /**
     * Drops all three arguments, unlike the SDK's message, which keeps them.
     */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        return new Message();
    }

    public String getSenderUserId() {
        return null;
    }

    public MessageDirection getMessageDirection() {
        return MessageDirection.SEND;
    }
}
