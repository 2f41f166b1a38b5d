/*
 * Share-button handler for ShareDiscountDialog that closes the dialog and then calls the
 * listener's onConfirm when a listener is set. It reads the listener field at click time, so a
 * listener set after construction is still used.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Share button handler.
 */
@NBSInstrumented
class ShareDiscountClickListener implements View.OnClickListener {
    final ShareDiscountDialog dialogHolder;

    ShareDiscountClickListener(ShareDiscountDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dismissed before the callback, so onConfirm runs with the dialog already closing.
        dialogHolder.dismiss();

        // The listener may be null; then sharing only closes the dialog.
        if (dialogHolder.listener != null)
            dialogHolder.listener.onConfirm();
        NBSEventTraceEngine.onClickEventExit();
    }
}
