/*
 * Opens the profile screen of the article's creator when clicked. The user id, avatar and name are
 * read from activity.articleCreator at click time, so articleCreator must be set before the view
 * can be clicked; false is passed as the last argument.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleAuthorClickListener implements View.OnClickListener {

    final ArticleQuestionAnswersActivity activity;

    ArticleAuthorClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The trace enter and exit calls wrap the body, so anything added between them is timed as
        // part of this click.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // 打开用户Feed
        UserProfileNavigator.startUserInfo(activity.getActivity(), activity.articleCreator.getUserId(),
                activity.articleCreator.getAvatar(), activity.articleCreator.getName(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
