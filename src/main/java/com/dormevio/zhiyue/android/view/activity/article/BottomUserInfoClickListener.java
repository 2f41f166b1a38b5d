package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the profile of the question's author from the bar at the foot of the page.
 */
@NBSInstrumented
class BottomUserInfoClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    BottomUserInfoClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UserProfileNavigator.startUserInfo(activity.getActivity(), activity.articleCreator.getUserId(),
                activity.articleCreator.getAvatar(), activity.articleCreator.getName(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
