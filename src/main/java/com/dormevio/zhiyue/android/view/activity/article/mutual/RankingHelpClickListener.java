/*
 * Help button on the ranking screen. A signed-in user goes to the help tag selector with
 * requestWarmUser; an anonymous one goes to the default VIP login with requestSelectTag.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.help.HelpTagSelectorActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RankingHelpClickListener implements View.OnClickListener {
    final MutualRankingActivity activity;

    RankingHelpClickListener(MutualRankingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {

        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The user is read from the application-wide model and must be non-null. The selector is
        // started from activity.getActivity(), while the login is started from the activity
        // itself.
        if (!ZhiyueApplication.getInstance().getModel().getUser().isAnonymous()) {
            HelpTagSelectorActivity.startSelectUser(activity.getActivity(), MutualRankingActivity.requestWarmUser);
        } else {
            VipLoginActivity.startForResultDefault(activity, MutualRankingActivity.requestSelectTag);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
