/*
 * Broadcast receiver that, on any broadcast, reloads the group shown in GroupInfoActivity by its
 * id, passing false as the second argument.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GroupInfoReceiver extends BroadcastReceiver {
    final GroupInfoActivity activity;

    GroupInfoReceiver(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Does nothing until a group has been loaded, since the id comes from activity.group.
        if (activity.group != null)
            activity.loadGroupInfo(activity.group.getId(), false);
    }
}
