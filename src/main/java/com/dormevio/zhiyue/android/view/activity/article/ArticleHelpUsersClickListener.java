/*
 * Starts the help-users screen for the current article on click, giving it the host activity and
 * the article id taken from activity.article at that moment.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.help.HelpArticleUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleHelpUsersClickListener implements View.OnClickListener {

    final ArticleQuestionAnswersActivity activity;

    ArticleHelpUsersClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // activity.article is read without a null check, so the article must already be set when a
        // click arrives.
        HelpArticleUsersActivity.start(activity.getActivity(),activity.article.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
