package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs.ViewClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Confirm action of the "not enough score" dialog; it opens the score rules screen.
 */
@NBSInstrumented
class ScoreRulesClickListener implements ViewClickListener {
    final SignInDayClickListener parent;

    ScoreRulesClickListener(SignInDayClickListener signInDayClickListener) {
        this.parent = signInDayClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VipScoreRulesActivity.start(this.parent.adapter.outer.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
