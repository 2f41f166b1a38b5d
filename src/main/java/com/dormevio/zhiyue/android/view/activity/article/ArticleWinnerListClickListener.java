/*
 * Opens the winner floor list screen for the article given at construction when the view is
 * tapped.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.grab.GrabWinnerFloorListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleWinnerListClickListener implements View.OnClickListener {
    final ArticleForumNewActivity activity;
    /**
     * The article is captured when the listener is built, so a later change to the activity's
     * article does not change which id is opened.
     */
    final Article article;
    ArticleWinnerListClickListener(ArticleForumNewActivity activity, Article article){
        this.activity = activity;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        GrabWinnerFloorListActivity.start(activity.getActivity(), article.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
