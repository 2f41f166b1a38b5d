/*
 * Click handler for a follow-list row that opens the followed user's profile via
 * UserProfileNavigator.startUserInfo. It uses the fragment's activity as context and the meta's
 * id, avatar and name.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MyFollowItemClickListener implements View.OnClickListener {
    final MyFollowFragment.MyFollowViewHolder owner;
    final UserFollowMeta meta;

    MyFollowItemClickListener(MyFollowFragment.MyFollowViewHolder owner, UserFollowMeta meta) {
        this.owner = owner;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // getActivity() is read at click time through the holder's fragment, and Android returns
        // null there once the fragment is detached.
        UserProfileNavigator.startUserInfo(owner.fragment.getActivity(), meta.getUserId(), meta.getAvatar(), meta.getName(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
