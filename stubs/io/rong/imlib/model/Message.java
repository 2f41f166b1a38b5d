// Stand-in for the RongCloud IM SDK's message: target, conversation type, content, sender and direction.
package io.rong.imlib.model;

public class Message {

    public enum MessageDirection {
        SEND
    }

    private String targetId;
    private Conversation.ConversationType conversationType;
    private MessageContent content;
    private String senderUserId;
    private MessageDirection messageDirection = MessageDirection.SEND;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }
}
