package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Toggles push settings for one group from a list row.
 */
@NBSInstrumented
class GroupPushClickListener implements View.OnClickListener {

    final DiscoverGroupActivity.GroupAdapter adapter;
    final GroupMeta                          group;

    GroupPushClickListener(DiscoverGroupActivity.GroupAdapter adapter, GroupMeta group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView,this);
        // A push value of 0 is rewritten to -1 on the shared GroupMeta before the update is sent,
        // so the object is changed even if the update fails.
        if (group.getPush() == 0) {
            group.setPush(-1);
        }
        GroupActions.updatePush(adapter.activity, group, DiscoverGroupActivity.PUSH_TYPE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
