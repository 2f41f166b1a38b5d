/*
 * Click listener that has the owning ArticleForumActivity reset its comment input, with the reset
 * placed between the trace engine's enter and exit calls for the click.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionBarClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ActionBarClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.resetCommentInput();
        NBSEventTraceEngine.onClickEventExit();
    }
}
