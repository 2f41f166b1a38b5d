/*
 * Opens the article behind a feed item when its view is tapped. When feed info is present, it also
 * logs a feed event with action code "2"; the binding paths in FeedItemClickHandler log "1"
 * instead. The owner, article detail, feed item, feed info and target id are all fixed at
 * construction.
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
class ArticleClickListener implements View.OnClickListener {
    final FeedItemViewHelper owner;
    final VoArticleDetail detail;
    final MixFeedItemBvo feedItem;
    final FeedInfoBvo feedInfo;
    final long targetId;

    ArticleClickListener(FeedItemViewHelper owner,
                         VoArticleDetail detail, MixFeedItemBvo feedItem,
                         FeedInfoBvo feedInfo, long targetId) {
        this.owner = owner;
        this.detail = detail;
        this.feedItem = feedItem;
        this.feedInfo = feedInfo;
        this.targetId = targetId;
    }

    @Override
    public void onClick(View v) {
        // The trace enter call is paired with an exit call on both return paths below.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without an article detail the tap does nothing beyond closing the trace.
        if (detail == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The opener uses the owner's activity and the feed item, and it is handed the detail's
        // item id to open.
        ArticleOpener articleOpener = new ArticleOpener(owner.activity, feedItem);
        articleOpener.openLink(detail.getItemId());
        if(feedInfo!=null){
            // The target id is logged as its decimal string. For example, 57 is logged as "57".
            EventTracker.logFeedEvent(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(),""+targetId, "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
