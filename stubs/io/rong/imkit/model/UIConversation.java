// Stand-in for the RongCloud IM kit's displayed conversation; the absent IM service lists none.
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class UIConversation {

    public enum UnreadRemindType {
        REMIND_WITH_COUNTING
    }

    /**
     * Nothing here sets these fields, so each getter gives its default, unlike the IM kit, which
     * fills them from a conversation.
     */
    private Conversation.ConversationType conversationType;
    private String conversationTargetId;
    private MessageContent messageContent;
    private boolean top;
    private boolean conversationGatherState;
    private Uri iconUrl;
    private int unReadMessageCount;
    private UnreadRemindType unReadType = UnreadRemindType.REMIND_WITH_COUNTING;

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public boolean isTop() {
        return top;
    }

    public boolean getConversationGatherState() {
        return conversationGatherState;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public UnreadRemindType getUnReadType() {
        return unReadType;
    }
}
