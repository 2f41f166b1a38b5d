/*
 * Closes the dialog held by a CommitmentDialog when the bound view is clicked. The dialog is read
 * from the holder at click time, so the holder's dialog field must be set before the first click.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogDismissClickListener implements View.OnClickListener {
    final CommitmentDialog dialogHolder;

    DialogDismissClickListener(CommitmentDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialogHolder.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
