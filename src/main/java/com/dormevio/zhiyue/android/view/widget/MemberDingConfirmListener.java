/*
 * Confirm button handler for the dialog of MemberDingDialogFragment: it reports true to the
 * fragment's result listener when one is set, then dismisses the dialog, between the trace
 * engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class MemberDingConfirmListener implements View.OnClickListener {
    final Dialog dialog;
    final MemberDingDialogFragment fragment;

    MemberDingConfirmListener(MemberDingDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (fragment.listener != null)
            fragment.listener.onResult(true);
        // The dialog is dismissed whether or not a listener was set.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
