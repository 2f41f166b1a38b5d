/*
 * Handles the message button on a profile. Anonymous viewers are sent to login, and a viewer on
 * their own profile gets an error toast. Otherwise a chat with the profile user is started, or
 * this screen is closed when it was opened from a chat.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.TrackingConstants;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PrivateChatClickListener implements View.OnClickListener {

    final UserProfileFragment owner;

    PrivateChatClickListener(UserProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Login is started with request code 1, the message action source and the profile user's
        // id.
        if (owner.zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.startForResult(this.owner.activity, 1,
                    TrackingConstants.ActionSource.ActionSourceType.MESSAGE,this.owner.userId);
        } else {
            String userId = owner.zhiyueModel.getUser().getId();
            // Compares the profile's user id with the signed-in user's id to block messaging
            // oneself.
            if (StringUtils.equals(owner.userId, userId)) {
                ToastUtils.show(this.owner.activity, R.string.error_dont_send_to_self);
            } else {
                // When the profile was reached from a chat, the activity finishes instead of
                // starting another chat.
                if (owner.openedFromChat) {
                    owner.activity.finish();
                } else {
                    // Admins get the user-lookup chat and others a plain private chat. Both paths
                    // then track the chat with source "profile" and run a CallAction for the user
                    // id.
                    if (owner.isAdmin) {
                        ChattingStarter.startUserLookupChat(this.owner.activity,this.owner.userName,this.owner.userId);
                    } else {
                        ChattingStarter.startPrivateChatting(this.owner.activity,this.owner.userName,this.owner.userId);
                    }
                    EventTracker.trackChat(this.owner.userId, "profile");
                    new CallAction(ZhiyueApplication.getInstance()).execute(this.owner.userId, null);
                }
            }

            // Reached on every signed-in path, including the self-message toast, but not on the
            // login redirect.
            ViewUtils.disableBriefly(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
