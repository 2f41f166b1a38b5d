package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Starts sharing the app through the handler's share helper, with no checks of its own.
 */
@NBSInstrumented
class MoreShareClickListener implements View.OnClickListener {

    final MoreActivity.MoreActivityHandler handler;

    MoreShareClickListener(MoreActivity.MoreActivityHandler moreActivityHandler) {
        this.handler = moreActivityHandler;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Kept between the trace calls so the share action falls inside the traced event.
        this.handler.shareHandler.start();
        NBSEventTraceEngine.onClickEventExit();
    }
}
