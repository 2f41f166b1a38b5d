/*
 * Handles the like entry of the article's more dialog. Anonymous users go to VipLoginActivity;
 * others get the liked flag set on the ArticleMoreDialog, the activity's like dialog opened with a
 * LikeResultCallback built from this listener, and the more dialog closed.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreDialogLikeClickListener implements View.OnClickListener {
    final ArticleForumNewActivity.ArticleMoreDialog owner;
    final Dialog dialog;

    MoreDialogLikeClickListener(ArticleForumNewActivity.ArticleMoreDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Anonymous users are sent to login instead, and the like flag, buttons and dialog are
        // left untouched.
        if (owner.activity.zhiyueModel.isUserAnonymous()) {
            // The more dialog stays open for anonymous users.
            VipLoginActivity.start(owner.activity.getActivity());
            // This early return must still close the trace event opened above.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Set before the like dialog reports back; LikeResultCallback only swaps the buttons.
        owner.liked = true;
        // The more dialog closes after the like dialog is requested, not before.
        owner.activity.showLikeDialog(new LikeResultCallback(this));
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
