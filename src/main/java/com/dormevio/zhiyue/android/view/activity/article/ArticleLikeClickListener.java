/*
 * Forwards a tap on the like control to the activity's onLikeClick. It passes an
 * ArticleLikeResultCallback that rebinds the agreeing users once the like request returns.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleLikeClickListener implements View.OnClickListener {
    final ArticleForumNewActivity activity;
    ArticleLikeClickListener(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A new callback is made for each tap, and each one holds this listener to reach the
        // activity.
        activity.onLikeClick(activity.getActivity(), new ArticleLikeResultCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
