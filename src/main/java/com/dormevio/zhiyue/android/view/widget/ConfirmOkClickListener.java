/*
 * Ok-button handler for ConfirmDialog that dismisses it and, when the flag given at construction
 * is true, finishes the activity the dialog was opened on.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmOkClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final boolean finishActivity;

    ConfirmOkClickListener(ConfirmDialog dialog, boolean finishActivity) {
        this.dialog = dialog;
        this.finishActivity = finishActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dismiss runs before finish, so the dialog is closed ahead of its activity.
        dialog.dismiss();
        if (finishActivity) {
            dialog.activity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
