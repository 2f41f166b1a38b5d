/*
 * Click listener that dismisses its dialog between tracing enter and exit calls. OptionDialog sets
 * it on the lay_preview view, so a tap there closes the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PreviewDismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    PreviewDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
