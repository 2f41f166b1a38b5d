/*
 * Handles the tap that turns the article's barrage back on by writing two activity fields and then
 * calling startBarrage, with the click wrapped in the NBS trace calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Reopens the barrage after it was stopped.
 */
@NBSInstrumented
class ArticleBarrageOpenClickListener implements View.OnClickListener {
    final ArticleForumNewActivity activity;
    ArticleBarrageOpenClickListener(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit must stay paired around the handler.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Allow the barrage again and clear the last barrage time before startBarrage, so it does
        // not treat a barrage as recently shown.
        activity.barrageAllowed = true;
        activity.lastBarrageTime = 0;
        activity.startBarrage();
        NBSEventTraceEngine.onClickEventExit();
    }
}
