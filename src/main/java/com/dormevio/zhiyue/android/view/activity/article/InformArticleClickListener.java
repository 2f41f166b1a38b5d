/*
 * Opens the report screen for the current article's item id with a fixed type argument of 3, then
 * closes the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InformArticleClickListener implements View.OnClickListener {
    final ArticleForumNewActivity.ArticleMoreDialog holder;
    final Dialog dialog;

    InformArticleClickListener(ArticleForumNewActivity.ArticleMoreDialog holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The item id comes from the activity's article at click time. The dialog is dismissed
        // only after the report screen has been started.
        InformActivity.start(holder.activity.getActivity(), holder.activity.getArticle().getItemId(), 3);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
