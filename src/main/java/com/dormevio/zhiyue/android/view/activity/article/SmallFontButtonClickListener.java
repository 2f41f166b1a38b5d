/*
 * Handles the small-size button of FontSizeDialog. It calls the builder's small listener with
 * which value -2, highlights style 0 and dismisses the dialog. It is attached only when that
 * listener is set.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SmallFontButtonClickListener implements View.OnClickListener {

    final FontSizeDialog.Builder builder;
    final FontSizeDialog dialog;

    SmallFontButtonClickListener(FontSizeDialog.Builder b, FontSizeDialog d) {
        this.builder = b;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        builder.smallClickListener.onClick(dialog, -2);
        dialog.selectStyle(0);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

}
