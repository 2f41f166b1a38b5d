/*
 * Dialog click handler that asks for the group identified by the activity's target id to be
 * exited, through a TaskCallbacks built on the application model. GroupExitCallback receives the
 * result.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.TaskCallbacks;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExitGroupClickListener implements CommonDialogs.ViewClickListener {

    final ChattingSettingRongCloundActivity activity;

    ExitGroupClickListener(ChattingSettingRongCloundActivity chattingSettingRongCloundActivity) {
        this.activity = chattingSettingRongCloundActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The exit button is disabled before the request to block repeated taps. This class does
        // not turn it back on.
        activity.findViewById(R.id.b_cs_exit_group).setEnabled(false);
        TaskCallbacks taskCallbacks = new TaskCallbacks(ZhiyueApplication.getInstance().getModel());
        // A new TaskCallbacks is created on each click. The "2" literal is passed through as
        // given.
        taskCallbacks.exitGroup(activity.mTargetId, "2", new GroupExitCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
