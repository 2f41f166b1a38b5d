/*
 * Starts loading the article for the activity's articleId through ArticleOpener and hands the
 * result to PaymentPatternSelectCallback, which opens the payment detail screen.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaymentPatternSelectListener implements View.OnClickListener {
    PaymentPatternSelectListener(PaymentPatternActivity activity) {
        this.activity = activity;
    }

    final PaymentPatternActivity activity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each click creates a new ArticleOpener and a new callback.
        new ArticleOpener(activity.getActivity()).loadArticleFromLink(activity.articleId, new PaymentPatternSelectCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
