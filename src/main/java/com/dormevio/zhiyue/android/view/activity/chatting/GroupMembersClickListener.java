/*
 * Passes one GroupMeta and the activity's context to GroupPeopleNavigator.start, between the trace
 * enter and exit calls; a null meta is passed on unchecked.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the member list for the GroupMeta captured at construction, not activity.group, so later
 * reloads don't change the target.
 */
@NBSInstrumented
class GroupMembersClickListener implements View.OnClickListener {
    final GroupInfoActivity activity;
    final GroupMeta meta;

    GroupMembersClickListener(GroupInfoActivity activity, GroupMeta meta) {
        this.activity = activity;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        GroupPeopleNavigator.start(activity.getActivity(), meta);
        NBSEventTraceEngine.onClickEventExit();
    }
}
