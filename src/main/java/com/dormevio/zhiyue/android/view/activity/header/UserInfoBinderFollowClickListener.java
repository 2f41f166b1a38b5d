/*
 * Starts a follow of the header's creator when the follow button is tapped. The outcome goes to
 * UserInfoBinderFollowCallback, which reaches back through this listener to the owner's views and
 * the activity.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.order.FollowManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserInfoBinderFollowClickListener implements View.OnClickListener {
    /**
     * Holds the model, the creator ID and the views that the callback updates.
     */
    final UserInfoBinder owner;
    /**
     * The callback uses this as the context for its toasts.
     */
    final Activity activity;

    UserInfoBinderFollowClickListener(UserInfoBinder owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each click builds a new FollowManager from the owner's current model. The result arrives
        // in UserInfoBinderFollowCallback, which updates the owner's views.
        FollowManager manager = new FollowManager(owner.zhiyueModel);
        // creatorUserId is read at tap time, so a header that was rebound follows its current
        // creator.
        manager.follow(owner.creatorUserId, new UserInfoBinderFollowCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
