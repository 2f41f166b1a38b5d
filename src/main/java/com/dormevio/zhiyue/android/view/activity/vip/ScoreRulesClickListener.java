package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs.ViewClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the score rules screen, either from the activity held by the given score callback or as
 * the confirm action of the "not enough score" dialog; the click is bracketed by trace enter and
 * exit calls.
 */
@NBSInstrumented
class ScoreRulesClickListener implements View.OnClickListener, ViewClickListener {
    final ScoreLoadCallback callback;
    final SignInDayClickListener parent;

    ScoreRulesClickListener(ScoreLoadCallback callback) {
        this.callback = callback;
        this.parent = null;
    }

    ScoreRulesClickListener(SignInDayClickListener signInDayClickListener) {
        this.callback = null;
        this.parent = signInDayClickListener;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit must stay paired around the body so the tracer sees each click as one
        // event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Activity activity = callback != null ? callback.activity.getActivity() : parent.adapter.outer.getActivity();
        VipScoreRulesActivity.start(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
