/*
 * Turns the barrage off when tapped. It clears both barrage flags, removes any pending barrage
 * runnable, stops the barrage view, hides its layout and shows the button that reopens it.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleStopAutoRefreshClickListener implements View.OnClickListener {
    final ArticleForumNewActivity activity;
    ArticleStopAutoRefreshClickListener(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clearing barrageEnabled also makes any later run of ArticleBarrageRunnable skip the
        // fetch.
        activity.barrageEnabled = false;
        activity.barrageAllowed = false;
        // If either field is null, no callback is removed, and the cleared flag alone keeps a
        // later run from fetching.
        if (activity.barrageHandler != null && activity.barrageRunnable != null)
            activity.barrageHandler.removeCallbacks(activity.barrageRunnable);
        activity.barrageView.stop();
        activity.barrageLayout.setVisibility(View.GONE);
        activity.openBarrageButton.setVisibility(View.VISIBLE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
