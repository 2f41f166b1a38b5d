/*
 * Opens one article on click, passing its id to a new ArticleOpener built on the activity reached
 * through holder.scrollHelper, between the NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleLikeClickListener implements View.OnClickListener {
    final ArticleRecommendCallback holder;
    final ArticleBvo article;

    ArticleLikeClickListener(ArticleRecommendCallback holder, ArticleBvo article) {
        this.holder = holder;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // holder.scrollHelper must be set by the time of the click, because its activity backs the
        // opener.
        new ArticleOpener(holder.scrollHelper.activity, false).openLinkWithMode(article.getId(), false, 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
