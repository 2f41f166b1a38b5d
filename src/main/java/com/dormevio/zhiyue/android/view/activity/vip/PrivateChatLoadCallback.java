/*
 * Finishes the private-chat flow begun by a hot-recommend click: once the user lookup completes,
 * it records a private-chat event and opens a chat with the hot recommend's sender id, using the
 * loaded user's name and the click listener's activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.order.UserInfoLoadTask;

class PrivateChatLoadCallback implements UserInfoLoadTask.LoadCallback {

    final SendPrivateMessageClickListener sender;

    PrivateChatLoadCallback(SendPrivateMessageClickListener sender) {
        this.sender = sender;
    }

    @Override
    public void handle(Exception e, User user) {
        // Runs only on a successful load with a user; an exception or null user is dropped with no
        // message.
        if (e == null && user != null) {
            EventTracker.trackPrivateChat(sender.message.getHotRecommend().getSendUserId(), "msgNotice");
            // The chat title uses the loaded user's name, while the chat and the tracking event
            // both use the hot recommend's send-user id.
            ChattingStarter.startPrivateChatting(sender.activity, user.getName(), sender.message.getHotRecommend()
                    .getSendUserId());
        }
    }

    /**
     * Nothing is done when loading begins.
     */
    @Override
    public void onBeginLoad() {

    }
}
