/*
 * Opens the profile of the user attached to a group product message when the avatar is tapped,
 * launching from the adapter's activity with the last flag false.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserAvatarClickListener implements View.OnClickListener {

    final MessageCenterAdapter.GroupProductHolder holder;
    final Message message;

    UserAvatarClickListener(MessageCenterAdapter.GroupProductHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The user id is read from the stored message at click time; that message must carry a
        // user, because getUser() is used directly.
        UserProfileNavigator.startUserInfoById(holder.adapter.activity, message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
