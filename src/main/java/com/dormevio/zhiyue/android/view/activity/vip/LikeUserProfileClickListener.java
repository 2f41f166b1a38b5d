/*
 * Handles a tap on the liker in a like notice by opening that user's profile without the extra
 * flag. It reaches the adapter's activity through the holder, and the call is wrapped in the
 * tracing engine's enter and exit.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeUserProfileClickListener implements View.OnClickListener {

    /**
     * Used only to reach holder.adapter.activity as the context for navigation.
     */
    final MessageCenterAdapter.LikeHolder holder;
    final Message message;

    LikeUserProfileClickListener(MessageCenterAdapter.LikeHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Opens the liker's profile through the adapter's activity; a message without a user
        // throws here.
        UserProfileNavigator.startUserInfoById(holder.adapter.activity, message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
