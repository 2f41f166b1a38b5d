/*
 * Starts an unlike from the more dialog. It marks the owner as not liked, opens the activity's
 * like dialog with an UnlikeResultCallback to update the star views, then dismisses the more
 * dialog.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Mirror of MoreDialogLikeClickListener without the anonymous-user check. It clears owner.liked before the
 * like dialog reports a result.
 */
@NBSInstrumented
class UnlikeClickListener implements View.OnClickListener {
    final ArticleForumNewActivity.ArticleMoreDialog owner;
    final Dialog dialog;

    UnlikeClickListener(ArticleForumNewActivity.ArticleMoreDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // liked stays false even if the result callback later reports failure.
        owner.liked = false;
        owner.activity.showLikeDialog(new UnlikeResultCallback(this));
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
