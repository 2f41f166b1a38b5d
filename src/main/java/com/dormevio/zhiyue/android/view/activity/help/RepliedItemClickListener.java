/*
 * Opens the article of a replied row with ArticleOpener, using the feed item the row was built
 * from.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the question the user replied to.
 */
@NBSInstrumented
class RepliedItemClickListener implements View.OnClickListener {
    final HelpMyRepliedActivity.RepliedAdapter adapter;
    final VoArticleDetail article;
    final MixFeedItemBvo item;

    RepliedItemClickListener(HelpMyRepliedActivity.RepliedAdapter adapter, VoArticleDetail article,
                             MixFeedItemBvo item) {
        this.adapter = adapter;
        this.article = article;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A row without an article ignores the tap.
        if (article != null) {
            // The view's context is cast to Activity, so the row must sit in an activity's view
            // hierarchy. The item goes to ArticleOpener along with the article.
            new ArticleOpener((Activity) v.getContext(), item).openArticleDefault(article);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
