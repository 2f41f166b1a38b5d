/*
 * Starts a private chat from a hot-recommend message when its button is tapped. It runs a
 * user-info load on the application's model for the message's user id and hands
 * PrivateChatLoadCallback this listener, whose activity and message fields that callback reads
 * once the load ends.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.order.UserInfoLoadTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SendPrivateMessageClickListener implements View.OnClickListener {

    final Activity activity;

    final Message message;

    final MessageCenterAdapter.HotRecommendHolder holder;

    SendPrivateMessageClickListener(MessageCenterAdapter.HotRecommendHolder holder, Message msg, Activity activity) {
        this.holder = holder;
        this.message = msg;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both the user and the hot recommend must be present, since the callback reads the hot
        // recommend's send-user id.
        if (message.getUser() != null && message.getHotRecommend() != null) {
            UserInfoLoadTask loadTask = new UserInfoLoadTask(ZhiyueApplication.getInstance().getModel(),
                                                             message.getUserId());
            loadTask.setCallback(new PrivateChatLoadCallback(this)).execute();
        }
        // The trace exit runs right after the task starts, not when the load finishes.
        NBSEventTraceEngine.onClickEventExit();
    }
}
