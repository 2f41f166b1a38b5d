/*
 * Sends a voice verification code when the voice-code dialog is confirmed. It reaches the
 * presenter through the CallInClickListener that created it and reuses the phone number that
 * presenter holds.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Confirm action of the voice-code dialog. It sends with the literal type "1" to the current
 * phone.
 */
@NBSInstrumented
class PhoneLoginVoiceCodeConfirmListener implements
        CommonDialogs.ViewClickListener {
    /**
     * Only its presenter field is used. phone is read at click time, so the number sent is
     * whatever the presenter holds at that moment, not a value captured when this listener was
     * built.
     */
    final CallInClickListener callInListener;

    PhoneLoginVoiceCodeConfirmListener(CallInClickListener callInListener) {
        this.callInListener = callInListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The result goes through PhoneLoginSendCodeCallback, the same handler used for SMS sends.
        callInListener.presenter.sendCode(callInListener.presenter.phone, "1");
        NBSEventTraceEngine.onClickEventExit();
    }

}
