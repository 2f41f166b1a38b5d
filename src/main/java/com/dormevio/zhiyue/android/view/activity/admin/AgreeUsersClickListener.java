/*
 * Click handler that opens the agree-users screen for the article captured at construction. It
 * reaches the hosting activity through parentCallback.parentClickListener.previewActivity, so all
 * three links must be set when a click arrives.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AgreeUsersClickListener implements View.OnClickListener {
    final LikeActionListener parentCallback;
    /**
     * Fixed at construction, so a later previewActivity.article does not change which id is
     * opened.
     */
    final Article article;

        AgreeUsersClickListener(LikeActionListener parentCallback,Article article) {
            this.parentCallback = parentCallback;
            this.article=article;
        }

        @Override
        public void onClick(final View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            ArticleAgreeUsersActivity.start(parentCallback.parentClickListener.previewActivity.getActivity(),article.getId(), 0);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
