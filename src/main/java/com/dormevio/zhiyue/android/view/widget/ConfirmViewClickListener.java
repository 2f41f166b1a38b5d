/*
 * Handles a tap anywhere on ConfirmDialog's content view and acts the same as the ok button: it
 * dismisses, then finishes the owning activity if the flag passed in is true.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmViewClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final boolean finishActivity;

    ConfirmViewClickListener(ConfirmDialog dialog, boolean finishActivity) {
        this.dialog = dialog;
        this.finishActivity = finishActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Closing the dialog comes before finishing its activity.
        dialog.dismiss();
        if (finishActivity) {
            dialog.activity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
