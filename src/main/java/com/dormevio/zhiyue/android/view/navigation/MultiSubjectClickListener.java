/*
 * Handles a click on one subject tile inside a multi-subject feed row. It opens the topic list for
 * the subject's id and clip, passing the feed item's source and position plus a flag that is true
 * only when an options object was given and its add() returns true. It then reports the click to
 * EventTracker when the item has feed info. NBSEventTraceEngine enter and exit calls bracket the
 * whole body.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MultiSubjectClickListener implements View.OnClickListener {
    final SubjectListViewHolder outer;
    final TopicListBean subject;
    final MixFeedItemBvo feedItem;
    final FeedItemViewHelper.FeedItemOptions listener;

    MultiSubjectClickListener(SubjectListViewHolder outer, TopicListBean subject, MixFeedItemBvo feedItem,
                              FeedItemViewHelper.FeedItemOptions listener) {
        this.outer = outer;
        this.subject = subject;
        this.feedItem = feedItem;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // outer.context is the one stored by SubjectListViewHolder's two-argument constructor.
        TopicListActivity.start(outer.context, subject.getSubjectId(),subject.getClipId(),feedItem.getFrom(),feedItem.getPostion(),listener!=null && listener.add());
        //点击打点
        if (feedItem.getFeedInfo() != null) {
            // Sends the feed id, feed position, item type and subject id with the fixed marker
            // "2"; skipped when feed info is null.
            EventTracker.trackFeedItemClick(feedItem.getFeedInfo().getFeedId(), feedItem.getFeedInfo().getPosition(),
                    feedItem.getType(), subject.getSubjectId(), "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
