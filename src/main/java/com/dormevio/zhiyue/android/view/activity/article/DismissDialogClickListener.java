/*
 * Closes the owning more-action dialog when tapped, with click trace calls around the dismissal.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogClickListener implements View.OnClickListener {
    final ArticleForumActivity.MoreActionDialog owner;

    DismissDialogClickListener(ArticleForumActivity.MoreActionDialog moreActionDialog) {
        owner = moreActionDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reads the owner's dialog field at click time, so that field must already be set.
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
