/*
 * Click handler for the forum like button.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Sends a like once the article has loaded. The result goes to ForumLikeResultCallback.
 */
@NBSInstrumented
class LikeClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    LikeClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // firstLoad is still true while the article is being fetched, so a tap only shows a
        // please-wait message.
        if (this.activity.firstLoad) {
            this.activity.showMessage("正在获取文章请稍后");
        } else {
            this.activity.onLikeClick(this.activity.getActivity(), new ForumLikeResultCallback(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
