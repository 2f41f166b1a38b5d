/*
 * Refreshes the list through the manager's contribLoader, which is non-null only after
 * inflateViewStub, with the click wrapped in the instrumentation engine's enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener implements View.OnClickListener {
    final CommunityManager manager;

    RefreshClickListener(CommunityManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.manager.contribLoader.refresh();
        NBSEventTraceEngine.onClickEventExit();
    }
}
