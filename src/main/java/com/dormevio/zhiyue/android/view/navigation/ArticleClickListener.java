/*
 * Click handler for one article row inside a multi-article feed card. It opens the article through
 * an ArticleOpener built from the holder's context, the feed item and its options. When the feed
 * item carries feed info, it then records a feed click with that feed's id and position, the item
 * type and the article id.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {
    final MultiArticleViewHolder holder;
    final MixFeedItemBvo feedItem;
    final FeedItemViewHelper.FeedItemOptions callback;
    final VoArticleDetail article;

    ArticleClickListener(MultiArticleViewHolder holder, MixFeedItemBvo feedItem, FeedItemViewHelper.FeedItemOptions feedItemOptions, VoArticleDetail articleDetail) {
        this.holder = holder;
        this.feedItem = feedItem;
        this.callback = feedItemOptions;
        this.article = articleDetail;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit bracket all of the click work, so the tracing engine times both the
        // opening and the tracking.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The holder's context is cast to Activity, so the holder must have been built with an
        // Activity context or this throws a ClassCastException.
        ArticleOpener opener = new ArticleOpener((Activity) holder.context, feedItem, callback);
        opener.openLink(article.getId());
        // Tracking is skipped rather than failing when the item has no feed info; opening the
        // article does not depend on it.
        if (feedItem.getFeedInfo() != null)
            EventTracker.trackFeedClick(feedItem.getFeedInfo().getFeedId(), feedItem.getFeedInfo().getPosition(), feedItem.getType(), article.getId(), "2");
        NBSEventTraceEngine.onClickEventExit();
    }
}
