/*
 * Opens a feed article by its item id through ArticleOpener, then records a feed click when feed
 * info is present. A null article makes the click do nothing beyond the trace calls.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedArticleClickListener implements View.OnClickListener {

    final VoArticleDetail article;
    final MixFeedItemBvo feedItem;
    final FeedInfoBvo feedInfo;
    final long id;

    final FeedItemViewHelper _this;

    FeedArticleClickListener(FeedItemViewHelper _this,
                             VoArticleDetail article,
                             MixFeedItemBvo feedItem, FeedInfoBvo feedInfo, long id) {
        this._this = _this;
        this.article = article;
        this.feedItem = feedItem;
        this.feedInfo = feedInfo;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (article == null) {
            // Exit must also be called on this early return so that every enter is matched.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The opener is keyed by the article's item id, while the tracker below uses the separate
        // id given to the constructor.
        new ArticleOpener(_this.activity, feedItem).openLink(article.getItemId());
        if (feedInfo != null) {
            EventTracker.trackFeedClick(feedInfo.getFeedId(), feedInfo.getPosition(),
                    feedItem.getType(), id + "", "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
