/*
 * Like button handler. Each click builds a new AreaLikeController and a new LikeActionListener
 * that points back here, then likes the article fixed at construction with the argument "0".
 * Results go to LikeActionListener, which reaches the activity through this listener's
 * previewActivity field.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.AreaLikeController;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeButtonClickListener implements View.OnClickListener {
    final TougaoPreviewActivity previewActivity;
    /**
     * Captured once, so this listener never sees a later previewActivity.article.
     */
    final Article article;

    LikeButtonClickListener(TougaoPreviewActivity previewActivity,Article article)
    {
        this.previewActivity=previewActivity;
        this.article=article;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The application context is used so the like controller does not hold the activity.
        new AreaLikeController(previewActivity.getApplicationContext(), previewActivity.zhiyueModel,
                previewActivity.likeView, new LikeActionListener(this))
                .like(
                        article, "0");
        NBSEventTraceEngine.onClickEventExit();
    }
}
