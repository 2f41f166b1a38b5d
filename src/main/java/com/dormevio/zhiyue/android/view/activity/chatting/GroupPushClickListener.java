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

    final DiscoverGroupActivity.GroupListAdapter adapter;
    final GroupMeta                          group;

    GroupPushClickListener(DiscoverGroupActivity.GroupListAdapter adapter, GroupMeta group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // A push value of 0 is rewritten to -1 on the shared GroupMeta before the group page opens,
        // so the object is changed whatever the page then does.
        if (group.getPush() == 0) {
            group.setPush(-1);
        }
        GroupActions.startGroupInfo(adapter.activity, group, DiscoverGroupActivity.groupEditRequestCode);
        NBSEventTraceEngine.onClickEventExit();
    }
}
