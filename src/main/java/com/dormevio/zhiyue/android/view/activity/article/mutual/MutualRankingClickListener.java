/*
 * Click handler that opens MutualRankingActivity through startWithClip, wrapped in the trace
 * engine's enter and exit calls. The ranking screen receives the clipId the manager holds at click
 * time.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MutualRankingClickListener implements View.OnClickListener {
    final MutualManager fragment;

    MutualRankingClickListener(MutualManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MutualRankingActivity.startWithClip(fragment.activity, fragment.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
