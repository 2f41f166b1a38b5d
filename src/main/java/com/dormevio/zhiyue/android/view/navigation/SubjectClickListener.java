/*
 * Handles a click on the single-subject row built by MultiArticleItemViewHolder. It opens the
 * topic list for the subject's id and clip with the feed item's source and position, then reports
 * the click to EventTracker when the item has feed info. Unlike MultiSubjectClickListener, it
 * passes no extra flag to TopicListActivity.start.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubjectClickListener implements View.OnClickListener {
    /**
     * Only its context is read. bindSubject returns before creating this listener when that
     * context is null.
     */
    final MultiArticleItemViewHolder outer;
    final TopicListBean subject;
    final MixFeedItemBvo feedItem;

    SubjectClickListener(MultiArticleItemViewHolder outer, TopicListBean subject, MixFeedItemBvo feedItem) {
        this.outer = outer;
        this.subject = subject;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        TopicListActivity.start(outer.context, subject.getSubjectId(), subject.getClipId(),feedItem.getFrom(),feedItem.getPostion());
        //点击打点
        if (feedItem.getFeedInfo() != null) {
            EventTracker.trackFeedItemClick(feedItem.getFeedInfo().getFeedId(), feedItem.getFeedInfo().getPosition(),
                    feedItem.getType(), subject.getSubjectId(), "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
