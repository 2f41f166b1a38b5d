/*
 * Prepares comment input when clicked by closing the voice recording panel and then running the
 * activity's login check before commenting.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleInputClickListener implements View.OnClickListener {

    final ArticleQuestionAnswersActivity activity;

    ArticleInputClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The voice panel is hidden before the login check, so it is already closed whatever the
        // check goes on to show.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 先隐藏Voice输入
        activity.voiceRecordPanel.hide();
        // 检查登录
        activity.checkLoginBeforeComment();
        NBSEventTraceEngine.onClickEventExit();
    }
}
