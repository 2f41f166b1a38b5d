/*
 * Closes the group notice screen when its close control is tapped, by calling finish on the
 * MemberGroupNoticeActivity the listener was built with; the trace engine's enter and exit calls
 * wrap that call.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
    final MemberGroupNoticeActivity activity;


    CloseClickListener(MemberGroupNoticeActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
