/*
 * Runs when the unfollow confirmation is accepted. It calls FollowManager.unfollow for the profile
 * user, and UnfollowCallback then updates the fragment's button, indicator and follow state, all
 * inside the NBS trace hooks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.order.FollowManager;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnfollowConfirmListener implements CommonDialogs.ViewClickListener {
    final UnfollowClickListener owner;
    UnfollowConfirmListener(UnfollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new FollowManager(owner.owner.zhiyueModel).unfollow(owner.owner.userId,
                new UnfollowCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
};
