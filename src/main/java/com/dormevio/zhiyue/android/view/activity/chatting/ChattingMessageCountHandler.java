/*
 * Forwards each unread-message count from the IM event callback to the badge updater, tagged with
 * the chatting activity's target id.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.utils.im.RongCloudEvent;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

class ChattingMessageCountHandler implements RongCloudEvent.IChattingMessageCountHandle {

    final ChattingRongCloundActivity activity;

    ChattingMessageCountHandler(ChattingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(int currentUnread) {
        // Reads activity.targetId at call time, so the badge follows whatever target the activity
        // holds when a count arrives. The literal arguments pass through unchanged.
        BadgeUpdater.updateBadge(activity.getActivity(), 2, currentUnread, 12, activity.targetId, false);
    }
}
