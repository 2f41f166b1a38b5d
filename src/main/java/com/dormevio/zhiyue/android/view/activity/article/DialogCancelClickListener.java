/*
 * On click, hands the dialog to the holder's moveArticle, which decides what happens next. This
 * listener never dismisses the dialog itself.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogCancelClickListener implements View.OnClickListener {
    final ArticleForumNewActivity.ArticleMoreDialog holder;
    final Dialog dialog;

    DialogCancelClickListener(ArticleForumNewActivity.ArticleMoreDialog holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        holder.moveArticle(dialog);
        NBSEventTraceEngine.onClickEventExit();
    }
}
