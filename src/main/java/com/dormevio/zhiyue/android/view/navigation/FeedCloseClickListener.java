/*
 * Passes one mixed-feed item to the item handler found for its row when the close button of a feed
 * dynamic view is tapped; the handler decides what closing does.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedCloseClickListener implements View.OnClickListener {
    private final FeedDynamicView dynamicView;
    private final FeedItemViewHelper.FeedItemHandler holder;
    private final MixFeedItemBvo feedItem;

    FeedCloseClickListener(FeedDynamicView dynamicView, FeedItemViewHelper.FeedItemHandler holder, MixFeedItemBvo feedItem) {
        this.dynamicView = dynamicView;
        this.holder = holder;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View view) {
        // The trace calls surround the handler call so the instrumentation records the click; the
        // exit is skipped if handleFeedItem throws.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        holder.handleFeedItem(feedItem);
        NBSEventTraceEngine.onClickEventExit();
    }
}
