/*
 * Click listener that hides the very view it is attached to, by setting that view to GONE.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Hides the full version text again; tapping the short version shows it.
 */
@NBSInstrumented
class FullVersionClickListener implements View.OnClickListener {
    final AboutActivity aboutActivity;

    FullVersionClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the click's work, and the exit runs
        // after the view is hidden.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        v.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
