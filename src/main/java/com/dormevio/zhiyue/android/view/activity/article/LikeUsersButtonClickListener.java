/*
 * Click listener that starts ArticleAgreeUsersActivity for the current article's id, passing 0 as
 * the final argument.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeUsersButtonClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    LikeUsersButtonClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The id is taken from activity.article at click time, so it always matches the article
        // most recently loaded into the activity.
        ArticleAgreeUsersActivity.start(activity.getActivity(), activity.article.getId(), 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
