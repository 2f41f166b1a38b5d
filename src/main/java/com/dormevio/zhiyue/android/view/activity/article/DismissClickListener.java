/*
 * Forwards a tap to the owning ArticleMoreDialog's moveArticle, together with the dialog it came
 * from. This listener does not call dismiss itself. Click tracing brackets the call.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener implements View.OnClickListener {
    final ArticleForumNewActivity.ArticleMoreDialog owner;
    final Dialog dialog;

    DismissClickListener(ArticleForumNewActivity.ArticleMoreDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.moveArticle(dialog);
        NBSEventTraceEngine.onClickEventExit();
    }
}
