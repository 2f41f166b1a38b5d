/*
 * Opens the profile of a message's user when an article-like row's user area is tapped, using the
 * adapter's activity and the user's id. Anonymous users are skipped, and the NBS trace exit runs
 * on both paths.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenUserProfileClickListener implements View.OnClickListener {

    final Message message;

    final MessageCenterAdapter.ArticleLikeHolder holder;

    OpenUserProfileClickListener(MessageCenterAdapter.ArticleLikeHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An anonymous value of 1 leaves the tap with no effect; each branch calls the trace exit
        // itself so it is never skipped. A message without a user throws here.
        if (message.getUser().getAnonymous() == 1) {
            NBSEventTraceEngine.onClickEventExit();
        } else {
            UserProfileNavigator.startUserInfoById(holder.adapter.activity, message.getUser().getUserId(), false);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
