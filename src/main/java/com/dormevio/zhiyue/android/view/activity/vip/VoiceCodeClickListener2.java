package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VoiceCodeClickListener2 implements View.OnClickListener {
    final VipStepsActivity activity;

    VoiceCodeClickListener2(VipStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showVoiceCodeDialog("1");
        NBSEventTraceEngine.onClickEventExit();
    }
}
