/*
 * Click handler for an own-group row: it passes the group name and id captured when the row was
 * bound to ChattingStarter.startGroupChatting, with the binder's activity as the context.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupChatClickListener implements View.OnClickListener {

    final DiscoverGroupNewBinder binder;
    final String                 title;
    final String                 groupId;

    GroupChatClickListener(DiscoverGroupNewBinder binder, String title, String groupId) {
        this.binder = binder;
        this.title = title;
        this.groupId = groupId;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // Arguments go title first, then id; ChattingStarter puts them into the wrapper's id-first
        // order.
        ChattingStarter.startGroupChatting(binder.activity.getActivity(), title, groupId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
