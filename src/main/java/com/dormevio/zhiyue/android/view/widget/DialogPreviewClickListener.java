/*
 * Click handler for a dialog's preview view that dismisses the dialog only when no
 * ViewClickListener was given and dismissOnNullListener is set. In every other case the click does
 * nothing beyond the tracing calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DialogPreviewClickListener implements View.OnClickListener {
    final CommonDialogs.ViewClickListener listener;
    final boolean dismissOnNullListener;
    final Dialog dialog;

    DialogPreviewClickListener(CommonDialogs.ViewClickListener listener, boolean dismissOnNullListener, Dialog dialog) {
        this.listener = listener;
        this.dismissOnNullListener = dismissOnNullListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler for the NBS tracing engine and must stay
        // paired around all the work in between.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (listener == null && dismissOnNullListener) {
            dialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
