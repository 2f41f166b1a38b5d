/*
 * Click handler on a group member row that opens that member's profile through
 * UserProfileNavigator.startUserInfo. It uses the adapter's context and the member's id, avatar
 * and name, with the last flag set to false.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MemberProfileClickListener implements View.OnClickListener {
    final GroupPeopleInfoActivity.PeopleAdapter owner;
    final VoUserMe user;

    MemberProfileClickListener(GroupPeopleInfoActivity.PeopleAdapter owner, VoUserMe user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // The member opened is the user captured when this listener was constructed, not one
        // looked up at click time.
        UserProfileNavigator.startUserInfo(owner.context, user.getUserId(), user.getAvatar(), user.getName(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
