/*
 * Hides the red-packet notice of the question answers screen when tapped. The view is read from
 * the activity's field at click time, so that field must be set before the first tap.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPacketNoticeHideClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    RedPacketNoticeHideClickListener(ArticleQuestionAnswersActivity questionAnswersActivity) {
        this.activity = questionAnswersActivity;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the hide, so it is traced as one click.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // With GONE the notice also gives up its layout space instead of just turning
        // invisible.
        this.activity.redPacketNoticeView.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
