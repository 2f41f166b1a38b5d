/*
 * Handles the large-size button of FontSizeDialog. It calls the builder's large listener with
 * which value -1, highlights style 2 and dismisses the dialog. It is attached only when that
 * listener is set.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LargeFontButtonClickListener implements View.OnClickListener {

    final FontSizeDialog.Builder builder;
    final FontSizeDialog dialog;

    LargeFontButtonClickListener(FontSizeDialog.Builder b, FontSizeDialog d) {
        this.builder = b;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        builder.largeClickListener.onClick(dialog, -1);
        dialog.selectStyle(2);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

}
