/*
 * Shows the article's comments when clicked by calling showComments on the owner of the given
 * comment section.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleBaseClickListener implements View.OnClickListener {
    /**
     * The section whose owner receives the showComments call.
     */
    final ArticleActivityBase.CommentSection handler;
    final ArticleActivityBase activity;

    ArticleBaseClickListener(ArticleActivityBase.CommentSection handler, ArticleActivityBase activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The call goes through handler.owner rather than the stored activity, so the section's
        // owner decides which comments are shown.
        handler.owner.showComments();
        NBSEventTraceEngine.onClickEventExit();
    }
}
