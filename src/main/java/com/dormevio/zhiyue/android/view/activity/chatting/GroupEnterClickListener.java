/*
 * Click handler that hands the captured group's id to GroupActions.startUserChat, with the
 * controller's activity as the context, inside the click-tracing enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupEnterClickListener implements View.OnClickListener {

    final DiscoverDiscoverController controller;
    final GroupMeta                  group;

    GroupEnterClickListener(DiscoverDiscoverController controller, GroupMeta group) {
        this.controller = controller;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // The GroupMeta is held by reference, so its id is read when the tap happens, not when the
        // listener was made.
        GroupActions.startUserChat(controller.activity.getActivity(), group.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
