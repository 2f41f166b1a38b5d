/*
 * A tap only forwards to the activity's showOptionsMenu, wrapped in the NBS trace enter and exit
 * calls, which must stay paired.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the options menu from the bottom bar.
 */
@NBSInstrumented
class ArticleQuestionAnswersMenuClickListener implements View.OnClickListener {

    final ArticleQuestionAnswersActivity activity;

    ArticleQuestionAnswersMenuClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showOptionsMenu();
        NBSEventTraceEngine.onClickEventExit();
    }
}
