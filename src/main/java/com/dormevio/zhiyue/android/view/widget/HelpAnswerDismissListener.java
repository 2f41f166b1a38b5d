/*
 * Click handler that only dismisses the given dialog, between the trace engine's enter and exit
 * calls; the fragment it also holds is not read when it runs.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpAnswerDismissListener implements View.OnClickListener {

    final HelpAnswerSuccessDialogFragment fragment;
    final Dialog dialog;

    HelpAnswerDismissListener(HelpAnswerSuccessDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dismissing closes the dialog window directly; the fragment's own state is not touched
        // here.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
