/*
 * Click handler that opens the exit-group dialog on the chatting settings screen.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChattingSettingSecondClickListener implements View.OnClickListener {

    final ChattingSettingRongCloundActivity activity;

    ChattingSettingSecondClickListener(ChattingSettingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls must pair around the handler body so the trace engine records
        // this click as one event.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.showExitGroupDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
