/*
 * Submits the group notice when the post button is tapped by calling the activity's submitNotice.
 * PostDialogClickListener makes the same call from a dialog, so both paths share one submit
 * routine.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PostClickListener implements View.OnClickListener {
    final MemberGroupNoticeActivity activity;


    PostClickListener(MemberGroupNoticeActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.submitNotice();
        NBSEventTraceEngine.onClickEventExit();
    }
}
