package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the score rules screen from the activity held by the given score callback; the click is
 * bracketed by trace enter and exit calls.
 */
@NBSInstrumented
class ScoreRulesClickListener implements View.OnClickListener {
    final ScoreLoadCallback callback;

    ScoreRulesClickListener(ScoreLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View paramView) {
        // Enter and exit must stay paired around the body so the tracer sees each click as one
        // event.
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        VipScoreRulesActivity.start(callback.activity.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
