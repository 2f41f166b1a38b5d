/*
 * Click listener that asks GroupInfoActivity to apply to join the group, with the tracing engine's
 * enter and exit calls bracketing the handler.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupActionClickListener implements View.OnClickListener {
    final GroupInfoActivity activity;

    GroupActionClickListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.applyToJoin();
        NBSEventTraceEngine.onClickEventExit();
    }
}
