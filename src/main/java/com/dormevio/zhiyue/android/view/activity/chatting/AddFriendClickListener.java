/*
 * Click handler for the add button on a new-friends row. It starts a follow of the bean's user
 * through a new FollowManager built from the activity's model. The AddFriendCallback it passes
 * reads this listener's holder, bean and position back when the result arrives.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.view.order.FollowManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddFriendClickListener implements View.OnClickListener {
    final NewFriendsActivity.NewFriendsViewHolder owner;
    final NewFriendsMeta.ItemsBean bean;
    /**
     * Captured when the listener is built; AddFriendCallback later uses it to mark the row.
     */
    final int position;

    AddFriendClickListener(NewFriendsActivity.NewFriendsViewHolder owner, NewFriendsMeta.ItemsBean bean, int position) {
        this.owner = owner;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap the click work, so the exit call must stay last.
        NBSEventTraceEngine.onClickEventEnter(v,this);
        new FollowManager(owner.activity.zhiyueModel).follow(bean.getUserId(), new AddFriendCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
