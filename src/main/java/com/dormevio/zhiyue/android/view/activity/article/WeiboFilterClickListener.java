/*
 * Click handler for the dialog's weibo button: it selects index -3, passes the dialog and -3 to
 * the builder's weibo listener, then dismisses the dialog, between trace-engine enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WeiboFilterClickListener implements View.OnClickListener {
    final CommentFilterDialog.Builder builder;
    final CommentFilterDialog dialog;

    WeiboFilterClickListener(CommentFilterDialog.Builder builder, CommentFilterDialog commentFilterDialog) {
        this.builder = builder;
        this.dialog = commentFilterDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The selection is updated first, so the listener can read the new choice from the dialog
        // it receives.
        this.dialog.updateSelection(-3);
        this.builder.weiboListener.onClick(this.dialog, -3);
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
