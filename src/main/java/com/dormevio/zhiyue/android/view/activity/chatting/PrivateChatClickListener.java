/*
 * Click handler on a group member row that records a click event for the member's id with the
 * label "group". It then opens a private chat with that member through ChattingStarter, using the
 * adapter's context.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PrivateChatClickListener implements View.OnClickListener {
    final GroupPeopleInfoActivity.PeopleAdapter owner;
    final VoUserMe user;

    PrivateChatClickListener(GroupPeopleInfoActivity.PeopleAdapter owner, VoUserMe user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Tracking runs before the chat opens, so the event is recorded even if starting the chat
        // then throws.
        EventTracker.trackClick(user.getUserId(), "group");
        ChattingStarter.startPrivateChatting(owner.context, user.getName(), user.getUserId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
