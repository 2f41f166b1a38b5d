/*
 * Handles the normal-size button of FontSizeDialog. It calls the builder's normal listener with
 * which value -3, highlights style 1 and dismisses the dialog. It is attached only when that
 * listener is set.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NormalFontButtonClickListener implements View.OnClickListener {

    final FontSizeDialog.Builder builder;
    final FontSizeDialog dialog;

    NormalFontButtonClickListener(FontSizeDialog.Builder b, FontSizeDialog d) {
        this.builder = b;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        builder.normalClickListener.onClick(dialog, -3);
        dialog.selectStyle(1);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

}
