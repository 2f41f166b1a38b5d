/*
 * Opens the contrib message screen when the notification view is tapped, wrapping the call in the
 * instrumentation engine's enter and exit hooks so the click is traced.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageClickListener implements View.OnClickListener {
    final CommunityManager manager;

    MessageClickListener(CommunityManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.manager.openContribMessage();
        NBSEventTraceEngine.onClickEventExit();
    }
}
