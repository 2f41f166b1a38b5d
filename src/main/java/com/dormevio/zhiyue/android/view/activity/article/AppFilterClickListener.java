/*
 * Click handler for the dialog's app button: it selects index -2, passes the dialog and -2 to the
 * builder's app listener, then dismisses the dialog, between trace-engine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppFilterClickListener implements View.OnClickListener {
    final CommentFilterDialog.Builder builder;
    final CommentFilterDialog dialog;

    AppFilterClickListener(CommentFilterDialog.Builder builder, CommentFilterDialog commentFilterDialog) {
        this.builder = builder;
        this.dialog = commentFilterDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The selection is updated first, so the listener can read the new choice from the dialog
        // it receives.
        this.dialog.updateSelection(-2);
        this.builder.appListener.onClick(this.dialog, -2);
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
