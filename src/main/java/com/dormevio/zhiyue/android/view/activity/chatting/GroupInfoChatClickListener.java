/*
 * Opens the chat of GroupInfoActivity's current group, passing its name and id to ChattingStarter
 * with the activity as context. The tap is wrapped in the same trace enter and exit calls as the
 * other click handlers.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupInfoChatClickListener implements View.OnClickListener {
    final GroupInfoActivity activity;

    GroupInfoChatClickListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reads activity.group at click time, so the group must already be loaded when this is
        // tapped.
        ChattingStarter.startGroupChatting(activity.getActivity(), activity.group.getName(), activity.group.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
