/*
 * Click handler for a dialog's single button that forwards the click to its listener and then
 * dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SingleButtonClickListener implements View.OnClickListener {
    final CommonDialogs.ViewClickListener listener;
    final Dialog dialog;

    SingleButtonClickListener(CommonDialogs.ViewClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Called without a null check, so the listener passed to the constructor must not be null.
        listener.onClick(v);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
