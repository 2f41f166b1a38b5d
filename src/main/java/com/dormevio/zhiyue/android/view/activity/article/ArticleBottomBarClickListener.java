package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleBottomBarClickListener implements View.OnClickListener {
    final ArticleForumNewActivity activity;

    ArticleBottomBarClickListener(ArticleForumNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The share notice is hidden before the grab share starts, so it does not show
        // over the share flow.
        activity.shareNoticeLayout.setVisibility(View.GONE);
        activity.shareGrab();
        NBSEventTraceEngine.onClickEventExit();
    }
}
