/*
 * Receives the user info loaded for StartChatRunnable and opens a private chat with its target id.
 * The chat is titled with the user's name when loading succeeded and with a fixed fallback title
 * otherwise. In both cases the chat source is then tracked as sysPush.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.EventTracker;

class PrivateChatCallback
        implements com.dormevio.zhiyue.android.view.order.UserInfoLoadTask.LoadCallback {
    final StartChatRunnable parent;

    @Override
    public void handle(Exception exception, User user) {
        if (exception == null && user != null) {
            ChattingStarter.startPrivateChatting(parent.activity.getActivity(), user.getName(), parent.targetId);
        } else {
            ChattingStarter.startPrivateChatting(parent.activity.getActivity(), "\u6D88\u606F", parent.targetId);
        }
        EventTracker.trackChatSource(parent.targetId, "sysPush");
    }

    @Override
    public void onBeginLoad() {
    }

    PrivateChatCallback(StartChatRunnable startchatrunnable) {
        super();
        parent = startchatrunnable;
    }
}
