/*
 * Click handler that passes a like tap to the item view holder it was built with, so one listener
 * serves whichever item that holder currently shows.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener implements View.OnClickListener {
    /**
     * The holder is fixed at construction, but its item field is read on each click, so a rebound
     * holder likes its new item.
     */
    final CommunityItemView.ItemViewHolder itemViewHolder;

    LikeClickListener(CommunityItemView.ItemViewHolder commitLike) {
        itemViewHolder = commitLike;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit calls bracket the click for event tracing and must stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each click builds a new LikeResultCallback bound to this holder and toggles the like of
        // the holder's current item.
        itemViewHolder.new LikeResultCallback(null).onAction(itemViewHolder.item);
        NBSEventTraceEngine.onClickEventExit();
    }
}
