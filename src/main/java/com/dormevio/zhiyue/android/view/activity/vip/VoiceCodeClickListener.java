/*
 * Dialog button handler from GetCodeCallback's prompt that resends the code to the same phone with
 * flag "1", the value GetCodeCallback treats as the voice path, between NBS click tracing calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VoiceCodeClickListener implements CommonDialogs.ViewClickListener {
    final GetCodeCallback outer;

    VoiceCodeClickListener(GetCodeCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        outer.outer.fragment.sendSms(outer.phone, "1");
        NBSEventTraceEngine.onClickEventExit();
    }
}
