/*
 * On click, opens the like list screen with type 6 and then resets the current user's like-me
 * count in the counts manager. After that reset, the like-each badge is refreshed from the counts
 * manager, while the like-me badge is set straight to 0 to match the cleared count.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouLikeListActivity;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeListClickListener implements View.OnClickListener {
    final ChattingManager activity;

    @Override
    public void onClick(View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        // The type is passed to startWithType as the plain number 6.
        JiaoYouLikeListActivity.startWithType(activity.activity, 6);
        ZhiyueApplication.getInstance().getModel().getAppCountsManager().clearUserExtLikeMe(activity.userSettings.getUserId());
        BadgeUpdater.setLikeEachBadge(activity.activity, ZhiyueApplication.getInstance().getModel().getAppCountsManager().getUserExtLikeEach());
        BadgeUpdater.setLikeMeBadge(activity.getActivity(), 0);
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }

    LikeListClickListener(ChattingManager chattingmanager) {
        activity = chattingmanager;
    }
}
