package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Forwards a tap to bindUser, passing the handler's bindUser value as read at click time.
 */
@NBSInstrumented
class BindUserClickListener implements View.OnClickListener {

    final MoreNavView.MoreItemAdapter handler;

    BindUserClickListener(MoreNavView.MoreItemAdapter moreActionHandler) {
        this.handler = moreActionHandler;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The value is read on each tap, so later changes to handler.helper take effect without
        // rebuilding the listener.
        this.handler.navigator.openArticleTask(this.handler.helper);
        NBSEventTraceEngine.onClickEventExit();
    }
}
