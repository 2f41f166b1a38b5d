/*
 * Opens the list of users who agreed with the article, passing the owning adapter's activity and
 * articleId, so a tap before setArticleId has run passes a null id. Click tracing brackets the
 * call.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AvatarClickListener implements View.OnClickListener {
    final ArticleHeaderLoader owner;

    AvatarClickListener(ArticleHeaderLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ArticleAgreeUsersActivity.start(owner.activity, owner.articleId, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
