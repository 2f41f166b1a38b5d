/*
 * Shows the activity's more-options dialog helper when the view is tapped, with the tap bracketed
 * by trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleDialogClickListener implements View.OnClickListener {
    final ArticleForumNewActivity activity;
    ArticleDialogClickListener(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // moreDialogHelper must exist before this view is tapped, or this line fails on null.
        activity.moreDialogHelper.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
