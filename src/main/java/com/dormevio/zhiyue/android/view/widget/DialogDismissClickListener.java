/*
 * Generic click handler that dismisses whichever Dialog it was given, used for the close button of
 * the mutual-thank dialog; the dismiss call sits between the NBSEventTraceEngine enter and exit
 * hooks.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DialogDismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
