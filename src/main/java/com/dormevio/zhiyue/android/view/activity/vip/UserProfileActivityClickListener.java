/*
 * Opens the profile of the user who sent a simple message. It takes the user id from the message
 * and launches the profile from the activity given at construction, not one held by the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileActivityClickListener implements View.OnClickListener {

    final MessageCenterAdapter.SimpleMessageHolder holder;
    final Message message;
    final Activity activity;

    UserProfileActivityClickListener(MessageCenterAdapter.SimpleMessageHolder holder, Message message, Activity activity) {
        this.holder = holder;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The message must carry a user, because getUser() is read without a check when the tap
        // happens.
        String userId = message.getUser().getUserId();
        // The false flag is passed unchanged to UserProfileNavigator.
        UserProfileNavigator.startUserInfoById(activity, userId, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
