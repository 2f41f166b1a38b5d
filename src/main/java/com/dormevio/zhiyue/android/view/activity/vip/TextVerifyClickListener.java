/*
 * Dialog option that asks the owner's activity to send a verification code to the stored phone
 * number. It passes "0" as the second argument to sendVerifyCode, while the voice option passes
 * "1".
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TextVerifyClickListener implements CommonDialogs.ViewClickListener {
    final String phoneNumber;
    final TougaoSendVerifyCodeClickListener owner;

    TextVerifyClickListener(TougaoSendVerifyCodeClickListener owner, String phoneNumber) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.owner.activity.sendVerifyCode(this.phoneNumber, "0");
        NBSEventTraceEngine.onClickEventExit();
    }
}
