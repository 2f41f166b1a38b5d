/*
 * Opens the profile of the comment's author when tapped, starting it from the adapter's activity
 * with the user id taken from the message.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileClickListener implements View.OnClickListener {

    final MessageCenterAdapter.CommentHolder holder;
    final Message message;

    UserProfileClickListener(MessageCenterAdapter.CommentHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The message is the one given at construction and must carry a user, because getUser() is
        // read without a check; the false flag is passed through unchanged.
        UserProfileNavigator.startUserInfoById(holder.adapter.activity, message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
