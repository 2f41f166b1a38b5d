/*
 * Forwards a tap to the owning dialog's delete confirmation, passing the dialog this listener was
 * built with.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogCloseClickListener implements View.OnClickListener {

    final ArticleForumActivity.MoreActionDialog owner;

    final Dialog dialog;

    DialogCloseClickListener(ArticleForumActivity.MoreActionDialog moreActionDialog, Dialog dialog) {
        owner = moreActionDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The tapped view is not used; only the stored dialog goes to confirmDelete.
        owner.confirmDelete(dialog);
        NBSEventTraceEngine.onClickEventExit();
    }
}
