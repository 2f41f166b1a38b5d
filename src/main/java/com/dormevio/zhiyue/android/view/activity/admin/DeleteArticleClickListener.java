/*
 * Click handler that forwards the click, together with the dialog it was built with, to
 * ActionMenu.deleteArticle.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Passes its dialog to deleteArticle instead of dismissing it here, so deleteArticle decides when
 * it closes.
 */
@NBSInstrumented
class DeleteArticleClickListener implements View.OnClickListener {

    final TougaoPreviewActivity.ActionMenu holder;
    final Dialog dialog;

    DeleteArticleClickListener(TougaoPreviewActivity.ActionMenu holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The trace engine's enter and exit calls wrap this call so the click is recorded. If
        // deleteArticle throws, the exit call is skipped.
        holder.deleteArticle(dialog);
        NBSEventTraceEngine.onClickEventExit();
    }
}
