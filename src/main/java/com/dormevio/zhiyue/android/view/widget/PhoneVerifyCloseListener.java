/*
 * Close button handler for a verification dialog: it dismisses the dialog it was given, between
 * the trace engine's enter and exit calls, and does not read the PhoneVerifyDialog it also holds.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Closes the verification dialog only; a countdown already scheduled keeps posting ticks to the
 * old view.
 */
@NBSInstrumented
class PhoneVerifyCloseListener implements View.OnClickListener {
    final Dialog dialog;
    final PhoneVerifyDialog verifyDialog;

    PhoneVerifyCloseListener(PhoneVerifyDialog verifyDialog, Dialog dialog) {
        this.verifyDialog = verifyDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
