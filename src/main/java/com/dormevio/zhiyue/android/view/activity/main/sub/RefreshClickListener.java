/*
 * Handles the header refresh button: it puts the fragment's list adapter into its refreshing
 * state, with the trace engine's enter and exit calls wrapping the handler body.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener implements View.OnClickListener {
    final GrabFragment host;

    RefreshClickListener(GrabFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.host.listView.setRefreshing();
        NBSEventTraceEngine.onClickEventExit();
    }
}
