package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the article's enrollment URL in the in-app browser with an empty title.
 */
@NBSInstrumented
class EnrollClickListener implements View.OnClickListener {
    final ArticleMeta meta;
    final ArticleActivityView view;

    EnrollClickListener(ArticleActivityView articleActivityView, ArticleMeta articleMeta) {
        this.view = articleActivityView;
        this.meta = articleMeta;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The URL is read from meta at click time, not when the listener is built.
        BrowserLauncher.openUrl(this.view, meta.getEnrollUrl(), "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
