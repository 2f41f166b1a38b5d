/*
 * Click handler for the join button on a recommended group row; it reaches the activity through
 * the binder and passes the bound GroupMeta to its joinGroup.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupJoinClickListener implements View.OnClickListener {

    final DiscoverGroupNewBinder binder;
    final GroupMeta              group;

    GroupJoinClickListener(DiscoverGroupNewBinder binder, GroupMeta group) {
        this.binder = binder;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // A new listener is set each time a recommended row is bound, so a recycled row joins the
        // group it currently shows.
        binder.activity.joinGroup(group);
        NBSEventTraceEngine.onClickEventExit();
    }
}
