package com.dormevio.zhiyue.android.view.activity.header;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.order.FollowManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowClickListener2 implements View.OnClickListener {
    final UserInfoBinder owner;
    final Activity activity;

    FollowClickListener2(UserInfoBinder owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each click builds a new FollowManager from the owner's current model. The result arrives
        // in FollowCallback2, which updates the owner's views.
        FollowManager manager = new FollowManager(owner.zhiyueModel);
        manager.follow(owner.creatorUserId, new FollowCallback2(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
