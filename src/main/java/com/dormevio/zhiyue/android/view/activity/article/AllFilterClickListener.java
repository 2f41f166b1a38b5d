/*
 * Click handler for the dialog's all button: it selects index -1, passes the dialog and -1 to the
 * builder's all listener, then dismisses the dialog, between trace-engine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AllFilterClickListener implements View.OnClickListener {
    final CommentFilterDialog.Builder builder;
    final CommentFilterDialog dialog;

    AllFilterClickListener(CommentFilterDialog.Builder builder, CommentFilterDialog commentFilterDialog) {
        this.builder = builder;
        this.dialog = commentFilterDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The selection is updated before the callback, so the listener can read the new choice
        // from the dialog it receives.
        this.dialog.updateSelection(-1);
        this.builder.allListener.onClick(this.dialog, -1);
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
