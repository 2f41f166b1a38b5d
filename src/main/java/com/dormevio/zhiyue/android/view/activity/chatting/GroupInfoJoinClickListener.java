/*
 * Handles the join button of GroupInfoActivity, choosing between joining now and signing in first
 * from the model's current user, which is read again on every tap.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupInfoJoinClickListener implements View.OnClickListener {
    final GroupInfoActivity activity;

    GroupInfoJoinClickListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        User user = activity.zhiyueModel.getUser();
        // Missing or anonymous users are sent to login with REQUEST_LOGIN so the result returns
        // here. Only signed-in users join directly.
        if (user != null && !user.isAnonymous())
            activity.joinGroup();
        else
            VipLoginActivity.startForResultDefault(activity.getActivity(), GroupInfoActivity.REQUEST_LOGIN);
        // The trace exit runs after either branch, so both outcomes stay inside the traced click.
        NBSEventTraceEngine.onClickEventExit();
    }
}
