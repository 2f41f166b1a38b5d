/*
 * Opens the help-users screen for the current article when clicked, passing the host activity and
 * the id read from activity.article at click time.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.help.HelpArticleUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleHelpUsersButtonClickListener implements View.OnClickListener {

    final ArticleQuestionAnswersActivity activity;

    ArticleHelpUsersButtonClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The id is read with no null check, so activity.article must be loaded before this button
        // can be clicked.
        HelpArticleUsersActivity.start(activity.getActivity(), activity.article.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
