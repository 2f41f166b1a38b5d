package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the ranking screen for the owner's clip when the ranking entry is clicked.
 */
@NBSInstrumented
class RankingEntryClickListener implements View.OnClickListener {
    TopicPageController owner;

    RankingEntryClickListener(TopicPageController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Uses getActivity(), while RankingButtonClickListener reads the activity field directly.
        TopicRankingActivity.start(owner.getActivity(), owner.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
