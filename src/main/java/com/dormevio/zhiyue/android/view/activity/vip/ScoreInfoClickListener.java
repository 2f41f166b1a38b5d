/*
 * Opens the score info screen when tapped, using the activity reached through the
 * MallScoreCallback that attached this listener, wrapped in trace calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScoreInfoClickListener implements View.OnClickListener {
    final MallScoreCallback owner;

    ScoreInfoClickListener(MallScoreCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VipScoreInfoActivity.start(owner.activity.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
