/*
 * Starts a follow request for the profile user on click. Anonymous users are sent to
 * VipLoginActivity through startForResultDefault with RESULT_FIRST_USER instead. Otherwise
 * FollowManager.follow runs, and FollowCallback updates the fragment.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.order.FollowManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowClickListener implements View.OnClickListener {
    final UserProfileFragment owner;

    FollowClickListener(UserProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        if (owner.zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.startForResultDefault(owner.activity,
                    Activity.RESULT_FIRST_USER);
            // Calling the exit hook before the early return keeps the trace enter and exit paired.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        new FollowManager(owner.zhiyueModel).follow(owner.userId,
                new FollowCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
