/*
 * Click handler for a dialog's confirm button: it passes the clicked view to the caller's
 * ViewClickListener, then dismisses the dialog, with NBSEventTraceEngine enter and exit calls
 * around both steps.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ConfirmClickListener implements View.OnClickListener {
    final CommonDialogs.ViewClickListener callback;
    final Dialog dialog;

    ConfirmClickListener(CommonDialogs.ViewClickListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        callback.onClick(v);
        // Dismissing after the callback means the callback runs while the dialog is still showing.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
