/*
 * Click handler for a system-update row in the message center. It opens the profile of the
 * message's user by that user's id, takes the adapter's activity as the context, and passes false
 * as the navigator's last argument.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SystemUpdateUserProfileClickListener implements View.OnClickListener {

    /**
     * The holder is kept only to reach the adapter and, through the adapter, the hosting activity;
     * the message supplies the user id.
     */
    final MessageCenterAdapter.SystemUpdateHolder holder;
    final Message message;

    SystemUpdateUserProfileClickListener(MessageCenterAdapter.SystemUpdateHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Opens the profile of the system update's user; a null user throws.
        UserProfileNavigator.startUserInfoById(holder.adapter.activity, message.getUser().getUserId(),
                false
        );
        NBSEventTraceEngine.onClickEventExit();
    }
}
