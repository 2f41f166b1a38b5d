/*
 * Forwards a click to the activity's nextStep, wrapped in NBSEventTraceEngine enter and exit calls
 * so the click is traced.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NextStepClickListener implements View.OnClickListener {

    final VipStepsActivity stepsActivity;

    NextStepClickListener(VipStepsActivity stepsActivity) {
        this.stepsActivity = stepsActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Which step follows, and any checks before moving on, are decided inside nextStep, not
        // here.
        stepsActivity.nextStep();
        NBSEventTraceEngine.onClickEventExit();
    }
}
