/*
 * A tap hands UserProfileNavigator the activity's context plus the creator's user id, avatar and
 * name, with false as the last argument.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the profile of the article creator held by the activity. The enter and exit trace calls
 * bracket the navigation and must stay paired.
 */
@NBSInstrumented
class ArticleQuestionAnswersAuthorClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    ArticleQuestionAnswersAuthorClickListener(ArticleQuestionAnswersActivity questionAnswersActivity) {
        this.activity = questionAnswersActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // articleCreator is read at each click, so a tap uses whatever creator the latest refresh
        // stored on the activity.
        UserProfileNavigator.startUserInfo(this.activity.getActivity(), this.activity.articleCreator.getUserId(), this.activity.articleCreator.getAvatar(), this.activity.articleCreator.getName(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
