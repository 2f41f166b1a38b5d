/*
 * Dismisses the given dialog when its full-screen preview backdrop is clicked, between click-trace
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class StyledPreviewDismissListener implements View.OnClickListener {
    final Dialog dialog;

    /**
     * Tapping the full-screen preview backdrop closes the dialog.
     */
    StyledPreviewDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog is fixed at construction, so a new dialog needs a new listener.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
