/*
 * Forwards a click to the navigator held by the given more-items adapter, asking it to perform its
 * action, with the click wrapped in the instrumentation engine's enter and exit trace calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Action listener
 */
@NBSInstrumented
class ActionClickListener implements View.OnClickListener {

    final MoreNavView.MoreItemAdapter adapter;

    ActionClickListener(MoreNavView.MoreItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.navigator.performAction();
        NBSEventTraceEngine.onClickEventExit();
    }
}
