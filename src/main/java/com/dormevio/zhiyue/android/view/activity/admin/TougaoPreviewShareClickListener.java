/*
 * Share button handler that forwards each click to the activity's onShareClick with the article
 * given at construction, between trace enter and exit calls. Because the article is captured, a
 * later previewActivity.article is not the one shared.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoPreviewShareClickListener implements View.OnClickListener {
        final TougaoPreviewActivity previewActivity;
        final Article article;
        TougaoPreviewShareClickListener(
                TougaoPreviewActivity tougaoPreviewActivity, Article article) {
            this.previewActivity = tougaoPreviewActivity;
            this.article = article;
        }

        @Override
        public void onClick(final View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            previewActivity.onShareClick(article);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
