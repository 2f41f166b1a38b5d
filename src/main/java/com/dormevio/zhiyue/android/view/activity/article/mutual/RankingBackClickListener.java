/*
 * Back-button handler for the ranking screen. It finishes MutualRankingActivity between the trace
 * engine's enter and exit calls, so the click is recorded as one event.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RankingBackClickListener implements View.OnClickListener {

    final MutualRankingActivity activity;

    RankingBackClickListener(MutualRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
