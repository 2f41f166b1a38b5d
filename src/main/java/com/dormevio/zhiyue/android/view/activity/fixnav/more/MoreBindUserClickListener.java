package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Forwards a tap to bindUser with the activity handler's bindUser value.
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
        // The value is read on each tap, so later changes to handler.shareHandler take effect without
        // rebuilding the listener.
        this.handler.navigator.openArticleTask(this.handler.shareHandler);
        NBSEventTraceEngine.onClickEventExit();
    }
}
