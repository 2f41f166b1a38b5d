/*
 * Dialog button that sends a code to text with type "1", the same value RetryVoiceListener passes;
 * the outer listener supplies the activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VoiceCodeConfirmListener implements CommonDialogs.ViewClickListener {
    final StepsSendCodeClickListener outer;
    final String text;

    VoiceCodeConfirmListener(StepsSendCodeClickListener outer, String text) {
        this.outer = outer;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Uses the text captured at construction rather than re-reading the input.
        outer.activity.sendVerifyCode(text, "1");
        NBSEventTraceEngine.onClickEventExit();
    }
}
