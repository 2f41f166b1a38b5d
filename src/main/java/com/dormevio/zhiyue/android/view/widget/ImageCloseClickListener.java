/*
 * Close-button click handler that forwards the click to the optional ViewClickListener and then
 * always dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ImageCloseClickListener implements View.OnClickListener {

    final CommonDialogs.ViewClickListener listener;
    final Dialog dialog;

    ImageCloseClickListener(CommonDialogs.ViewClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener may be null; when present it runs before dismiss, so it still sees the
        // dialog open.
        if (listener != null) {
            listener.onClick(v);
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
