/*
 * Opens the list of users who agreed with the current article when the view is clicked. The
 * article id comes from the hosting activity and the third argument is always 0.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleAgreeUsersClickListener implements View.OnClickListener {
    final ArticleForumNewActivity activity;

    ArticleAgreeUsersClickListener(ArticleForumNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The article is read from the activity at click time, so a reloaded article's id is the
        // one passed.
        ArticleAgreeUsersActivity.start(activity.getActivity(), activity.article.getId(), 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
