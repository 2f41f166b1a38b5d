/*
 * Click handler for a new-friends row that passes the bound bean and its position to the view
 * holder's onFriendClick.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NewFriendItemClickListener implements View.OnClickListener {
    final NewFriendsActivity.NewFriendsViewHolder owner;
    final int position;
    final NewFriendsMeta.ItemsBean bean;

    NewFriendItemClickListener(NewFriendsActivity.NewFriendsViewHolder owner, NewFriendsMeta.ItemsBean bean, int position) {
        this.owner = owner;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // All handling happens in onFriendClick; this class only carries the bean and position
        // captured when it was constructed.
        owner.onFriendClick( bean , position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
