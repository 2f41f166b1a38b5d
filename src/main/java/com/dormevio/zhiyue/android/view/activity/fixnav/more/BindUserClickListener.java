package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Bound to share-app rows; starts sharing the app through the adapter's share helper.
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
        this.handler.helper.start();
        NBSEventTraceEngine.onClickEventExit();
    }
}
