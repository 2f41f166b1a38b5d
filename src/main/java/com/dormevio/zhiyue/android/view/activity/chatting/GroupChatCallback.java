/*
 * Receives the group info loaded for StartChatRunnable and opens a group chat with the runnable's
 * target id. The loaded group's name becomes the chat title. When groupmeta is null, whatever the
 * exception, a fixed fallback title is used instead, so the chat still opens.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;

class GroupChatCallback extends com.dormevio.zhiyue.android.view.order.TaskCallbacks.TaskCallback {
    final StartChatRunnable parent;

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, ActionMessage actionmessage) {
    }

    @Override
    public void handle(Exception exception, GroupMeta groupmeta) {
        if (groupmeta != null) {
            RongCloudWrapper.startGroupChatting(parent.activity.getActivity(), parent.targetId, groupmeta.getName());
        } else {
            RongCloudWrapper.startGroupChatting(parent.activity.getActivity(), parent.targetId, "\u7FA4\u804A");
        }
    }

    GroupChatCallback(StartChatRunnable startchatrunnable) {
        super();
        parent = startchatrunnable;
    }
}
