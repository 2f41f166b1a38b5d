/*
 * Click listener that holds a TopicPageController and starts TopicRankingActivity from the
 * controller's activity.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the ranking screen for the owner's clip; the NBS enter and exit calls bracket the click so
 * the trace engine pairs them.
 */
@NBSInstrumented
class HotTopicRankingClickListener implements View.OnClickListener {
    /**
     * Kept by reference; both the activity and clipId are read from it at each click, so the
     * controller must stay usable for as long as the listener is.
     */
    TopicPageController owner;

    HotTopicRankingClickListener(TopicPageController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reads owner.clipId when clicked, not at construction, so a later change to the clip is
        // picked up.
        TopicRankingActivity.start(owner.getActivity(), owner.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
