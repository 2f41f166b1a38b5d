/*
 * Handles a tap on a list dialog's backdrop by reporting a cancel and then closing the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Backdrop handler: notifies the cancel listener, if any, and then dismisses; the cancel comes
 * first so it sees the dialog still open.
 */
@NBSInstrumented
final class ListPreviewCancelListener implements View.OnClickListener {
    final DialogInterface.OnCancelListener listener;
    final Dialog dialog;

    ListPreviewCancelListener(DialogInterface.OnCancelListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With a null listener the tap only dismisses the dialog. The dialog passed to onCancel is
        // the same one that is dismissed next.
        if (listener != null) {
            listener.onCancel(dialog);
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
