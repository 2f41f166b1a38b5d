/*
 * Click listener that forwards each tap to openFeedback on the activity handler's navigator,
 * keeping only the handler reference.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreFeedbackClickListener implements View.OnClickListener {

    final MoreActivity.MoreActivityHandler handler;

    MoreFeedbackClickListener(MoreActivity.MoreActivityHandler moreActivityHandler) {
        this.handler = moreActivityHandler;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The navigator is fetched from the handler when tapped, so the handler must have it set
        // before the first click.
        this.handler.navigator.openFeedback();
        NBSEventTraceEngine.onClickEventExit();
    }
}
