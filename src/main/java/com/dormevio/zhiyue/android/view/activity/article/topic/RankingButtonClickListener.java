package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the ranking screen for the owner's clip from the ranking button.
 */
@NBSInstrumented
class RankingButtonClickListener implements View.OnClickListener {
    TopicPageController owner;

    RankingButtonClickListener(TopicPageController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        TopicRankingActivity.start(owner.activity, owner.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
