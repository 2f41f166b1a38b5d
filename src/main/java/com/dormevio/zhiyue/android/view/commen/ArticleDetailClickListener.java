/*
 * Opens an article from a feed item, then notifies whichever hooks the owning helper has set. The
 * type picks the path: the preview type opens a preview, and any other type opens the article at
 * that type. After opening, a click is tracked when feed info exists; otherwise the helper's
 * type-switch handle, if set, receives the article. The article-detail handler, when present, is
 * called last in both cases.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleDetailClickListener implements View.OnClickListener {

    final int type;
    final MixFeedItemBvo feedItem;
    final FeedItemViewHelper.FeedItemOptions listener;
    final VoArticleDetail article;
    final FeedInfoBvo feedInfo;
    final ClipMeta clipMeta;

    final FeedItemViewHelper _this;

    ArticleDetailClickListener(FeedItemViewHelper _this, int type,
                               MixFeedItemBvo feedItem,
                               FeedItemViewHelper.FeedItemOptions listener,
                               VoArticleDetail article, FeedInfoBvo feedInfo, ClipMeta clipMeta) {
        this._this = _this;
        this.type = type;
        this.feedItem = feedItem;
        this.listener = listener;
        this.article = article;
        this.feedInfo = feedInfo;
        this.clipMeta = clipMeta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A fresh ArticleOpener is made on each click from the helper's activity, the feed item
        // and the options listener.
        if (type != ClipNavigator.PREVIEW_TYPE)
            new ArticleOpener(_this.activity, feedItem, listener).openArticleAt(article, type);
        else
            new ArticleOpener(_this.activity, feedItem, listener).openArticlePreview(article);

        if (feedInfo != null) {
            EventTracker.trackFeedClick(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(),
                    article.getId(), "2");
        } else if (this._this.typeSwitchHandle != null) {
            this._this.typeSwitchHandle.articleHandle(article, clipMeta, feedInfo);
        }
        // This step is not tied to the tracking branch above and runs whether or not feed info was
        // present.
        if (this._this.articleDetailHandler != null) {
            this._this.articleDetailHandler.handleArticleDetail(article);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
