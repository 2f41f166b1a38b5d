/*
 * Turns a row click in a list dialog into a DialogInterface.OnClickListener call, passing the
 * dialog and the row's index; closing the dialog is left to that listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ListItemClickListener implements View.OnClickListener {
    final DialogInterface.OnClickListener listener;
    final Dialog dialog;
    final int position;

    ListItemClickListener(DialogInterface.OnClickListener listener, Dialog dialog, int position) {
        this.listener = listener;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener is invoked without a null check, so it must be non-null.
        listener.onClick(dialog, position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
