package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Bound to share-app rows; starts sharing the app through the adapter's share helper.
 */
@NBSInstrumented
class MoreBindUserClickListener implements View.OnClickListener {

    final MoreActivity.MoreActivityHandler handler;

    MoreBindUserClickListener(MoreActivity.MoreActivityHandler moreActivityHandler) {
        this.handler = moreActivityHandler;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.handler.shareHandler.start();
        NBSEventTraceEngine.onClickEventExit();
    }
}
