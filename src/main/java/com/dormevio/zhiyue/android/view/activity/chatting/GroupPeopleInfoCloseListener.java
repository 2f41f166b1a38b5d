/*
 * Click listener that finishes GroupPeopleInfoActivity, wrapping the call in the tracing engine's
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupPeopleInfoCloseListener implements View.OnClickListener {
    final GroupPeopleInfoActivity activity;

    GroupPeopleInfoCloseListener(GroupPeopleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit run in that order around finish, the same bracket used by the other click
        // listeners here.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
