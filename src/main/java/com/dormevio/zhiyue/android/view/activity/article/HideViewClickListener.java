/*
 * Hides the activity's red packet view when the bound view is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HideViewClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    HideViewClickListener(ArticleForumActivity articleForumActivity) {
        activity = articleForumActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // GONE rather than INVISIBLE, so the view also gives up its layout space.
        activity.redPacketView.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
