package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Forwards a tap to resetState with null, with no checks of its own.
 */
@NBSInstrumented
class ClearClickListener implements View.OnClickListener {

    final MoreNavView.MoreItemAdapter handler;

    ClearClickListener(MoreNavView.MoreItemAdapter moreActionHandler) {
        this.handler = moreActionHandler;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Null is the only argument this listener ever passes to resetState.
        this.handler.navigator.openChattingGroup(null);
        NBSEventTraceEngine.onClickEventExit();
    }
}
