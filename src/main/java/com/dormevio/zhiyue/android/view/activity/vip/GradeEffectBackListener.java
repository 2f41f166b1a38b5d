/*
 * Forwards a click to the activity's back(), wrapped between the tracing engine's enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Back button on the grade benefits screen; the tracing calls wrap it.
 */
@NBSInstrumented
class GradeEffectBackListener implements View.OnClickListener {
    final VipGradeEffectActivity activity;

    GradeEffectBackListener(VipGradeEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // If back() throws, the exit call below is skipped.
        activity.back();
        NBSEventTraceEngine.onClickEventExit();
    }
}
