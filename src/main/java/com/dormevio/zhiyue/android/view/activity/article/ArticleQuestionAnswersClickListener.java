/*
 * Shares the article when clicked by calling the activity's shareArticle; all sharing behaviour
 * lives in the activity.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleQuestionAnswersClickListener implements View.OnClickListener {

    final ArticleQuestionAnswersActivity activity;

    ArticleQuestionAnswersClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The trace enter and exit calls wrap the share call.
        activity.shareArticle();
        NBSEventTraceEngine.onClickEventExit();
    }
}
