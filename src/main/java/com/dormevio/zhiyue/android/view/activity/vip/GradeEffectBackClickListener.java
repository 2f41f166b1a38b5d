/*
 * Forwards a back-button click to the grade-effect activity's back method, between the click trace
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Sends clicks on the back button to VipGradeEffectActivity.back().
 */
@NBSInstrumented
class GradeEffectBackClickListener implements OnClickListener {
    /**
     * Set once in the constructor; the listener keeps this reference for as long as a view holds
     * the listener.
     */
    final VipGradeEffectActivity activity;

    GradeEffectBackClickListener(VipGradeEffectActivity gradeEffectActivity) {
        this.activity = gradeEffectActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.back();
        NBSEventTraceEngine.onClickEventExit();
    }
}
