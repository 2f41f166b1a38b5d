package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener implements View.OnClickListener {
    final CommunityItemView.ItemViewHolder itemViewHolder;
    final CommunityItemView.LikeCallback likeCallback;

    LikeClickListener(CommunityItemView.ItemViewHolder commitLike, CommunityItemView.LikeCallback likeCallback) {
        itemViewHolder = commitLike;
        this.likeCallback = likeCallback;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit calls bracket the click for event tracing and must stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each click builds a new LikeResultCallback bound to this holder and toggles the like of
        // the holder's current item.
        itemViewHolder.new LikeResultCallback(likeCallback).onAction(itemViewHolder.item);
        NBSEventTraceEngine.onClickEventExit();
    }
}
