/*
 * Click handler that dials a stored phone number by prefixing it with "tel:" and passing it to
 * ViewUtils.dialNumber, using the article view as context.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallClickListener implements View.OnClickListener {
    final ArticleActivityView view;
    final String phone;

    CallClickListener(ArticleActivityView articleActivityView, String phone) {
        this.view = articleActivityView;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        // The NBS enter and exit calls bracket the click so the trace engine can time it. The dial
        // call must stay between them.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ViewUtils.dialNumber(this.view, "tel:" + phone);
        NBSEventTraceEngine.onClickEventExit();
    }
}
