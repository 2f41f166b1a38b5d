/*
 * Opens the activity's voice-code dialog when tapped, always passing the type "1" whatever the
 * activity's verifyType holds. The call sits inside the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StepsVoiceCodeClickListener implements View.OnClickListener {
    final VipStepsActivity activity;

    StepsVoiceCodeClickListener(VipStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showVoiceCodeDialog("1");
        NBSEventTraceEngine.onClickEventExit();
    }
}
