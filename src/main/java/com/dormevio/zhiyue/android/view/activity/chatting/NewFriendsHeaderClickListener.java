/*
 * Click handler for the new-friends header that asks the owning activity to open contacts, between
 * the trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NewFriendsHeaderClickListener implements View.OnClickListener {
    final NewFriendsActivity.NewFriendsViewHolder owner;

    NewFriendsHeaderClickListener(NewFriendsActivity.NewFriendsViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        owner.activity.openContacts();
        NBSEventTraceEngine.onClickEventExit();
    }
}
