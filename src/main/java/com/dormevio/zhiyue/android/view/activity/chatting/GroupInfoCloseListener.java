/*
 * Click listener that finishes GroupInfoActivity, with the tracing engine's enter and exit calls
 * placed around the finish call.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupInfoCloseListener implements View.OnClickListener {
    final GroupInfoActivity activity;

    GroupInfoCloseListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
