/*
 * Click handler for a recommended group row that opens the group through
 * GroupActions.startUserChat, with the binder's activity as the context.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupMetaClickListener implements View.OnClickListener {

    final DiscoverGroupNewBinder binder;
    final Object                 object;

    GroupMetaClickListener(DiscoverGroupNewBinder binder, Object object) {
        this.binder = binder;
        this.object = object;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // The item is stored as Object and cast only on tap, so it must be a GroupMeta; the binder
        // creates this listener only for rows it has already cast to GroupMeta.
        GroupActions.startUserChat(binder.activity.getActivity(), ((GroupMeta) object).getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
