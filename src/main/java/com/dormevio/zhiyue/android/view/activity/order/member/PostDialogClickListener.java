/*
 * Handles a dialog confirm button on the group notice screen by calling submitNotice, the same
 * routine the post button's PostClickListener uses. A submission started from the dialog therefore
 * goes through identical steps.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PostDialogClickListener implements CommonDialogs.ViewClickListener {
    final MemberGroupNoticeActivity activity;

    PostDialogClickListener(MemberGroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View clickView) {
        NBSEventTraceEngine.onClickEventEnter(clickView, this);
        activity.submitNotice();
        NBSEventTraceEngine.onClickEventExit();
    }
}
