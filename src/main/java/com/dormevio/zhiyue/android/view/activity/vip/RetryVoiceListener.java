/*
 * Dialog button that resends the code to the stored phone text with type "1", the same value
 * SendCodeCallback compares verifyType against before showing the voice code dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryVoiceListener implements CommonDialogs.ViewClickListener {

    final SendCodeCallback outer;

    RetryVoiceListener(SendCodeCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        outer.outer.activity.sendVerifyCode(outer.text, "1");
        NBSEventTraceEngine.onClickEventExit();
    }
}
