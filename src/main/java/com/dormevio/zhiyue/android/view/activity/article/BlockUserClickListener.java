/*
 * Blocks the article's owner from the more dialog. Anonymous users are sent to login instead.
 * Others start a block request, a callback reports its result, and the dialog closes.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.order.BlacklistManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BlockUserClickListener implements View.OnClickListener {
    final ArticleForumNewActivity.ArticleMoreDialog holder;
    final Dialog dialog;

    BlockUserClickListener(ArticleForumNewActivity.ArticleMoreDialog holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // An anonymous user never reaches the block request, and the dialog stays open.
        if (holder.activity.zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.start(holder.activity.getActivity());
            // The trace exit is called before the early return so that every enter is matched by
            // an exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        new BlacklistManager(holder.activity.zhiyueModel).block(holder.ownerName, new BlockUserResultCallback(this));
        // The dialog is dismissed as soon as the request starts, without waiting for its result.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
