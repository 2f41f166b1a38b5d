/*
 * Closes the article's more dialog without acting on any item; it keeps the ArticleMoreDialog
 * holder but does not read it, and the trace enter and exit calls bracket the dismiss.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreDialogDismissClickListener implements View.OnClickListener {
    final ArticleForumNewActivity.ArticleMoreDialog holder;
    final Dialog dialog;

    MoreDialogDismissClickListener(ArticleForumNewActivity.ArticleMoreDialog holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Only dismisses the dialog, with nothing else done.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
