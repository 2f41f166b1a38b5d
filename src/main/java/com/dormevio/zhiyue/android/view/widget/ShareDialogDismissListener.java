package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Closes the dialog on click. The NBS enter/exit calls bracket the handler for the monitoring
 * agent and must stay paired.
 */
@NBSInstrumented
class ShareDialogDismissListener implements View.OnClickListener {
    final TougaoSuccessShareDialogFragment fragment;
    final Dialog dialog;


    ShareDialogDismissListener(TougaoSuccessShareDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
