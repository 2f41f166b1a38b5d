/*
 * Handles a click by clearing the follow badge and then opening the follow list screen for the
 * current user, passing the fixed string "0" as the third argument.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.ProfileFollowActivity;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MyFollowClickListener implements View.OnClickListener {
    final ChattingManager activity;

    MyFollowClickListener(ChattingManager chattingmanager) {
        activity = chattingmanager;
    }

    @Override
    public void onClick(View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        // The badge is cleared before the screen starts, so it no longer shows once the list is
        // open.
        BadgeUpdater.clearFollowBadge(activity.getActivity());
        ProfileFollowActivity.start(activity.getActivity(), activity.zhiyueModel.getUserId(), "0");
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
