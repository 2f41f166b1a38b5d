/*
 * Opens the score mall URL of a loaded VoScore when tapped, through the activity of the
 * MallScoreCallback that bound it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MallUrlClickListener implements View.OnClickListener {
    final MallScoreCallback owner;
    final VoScore score;

    MallUrlClickListener(MallScoreCallback owner, VoScore score) {
        this.owner = owner;
        this.score = score;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The URL comes from the score captured at binding.
        owner.activity.openUrl(score.getMallUrl());
        NBSEventTraceEngine.onClickEventExit();
    }
}
