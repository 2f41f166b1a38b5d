/*
 * Opens the profile of the user named on a message-center order message, using the adapter's
 * activity to start the navigation.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderUserProfileClickListener implements View.OnClickListener {

    /**
     * Both fields are final, so a reused row needs a new listener to point at its new message.
     */
    final MessageCenterAdapter.OrderMessageHolder holder;
    final Message message;

    OrderUserProfileClickListener(MessageCenterAdapter.OrderMessageHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Opens the profile of the user on an order message; a null user throws.
        UserProfileNavigator.startUserInfoById(holder.adapter.activity, message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
