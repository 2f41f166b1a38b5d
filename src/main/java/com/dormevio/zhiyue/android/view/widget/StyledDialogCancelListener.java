/*
 * Cancel button handler that dismisses the dialog it was built with, between click-trace enter and
 * exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class StyledDialogCancelListener implements View.OnClickListener {
    final Dialog dialog;

    /**
     * Holds the dialog that is closed by the cancel button.
     */
    StyledDialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Every click dismisses the same dialog instance that was given at construction.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
