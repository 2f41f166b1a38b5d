/*
 * Click handler that opens the clear-history dialog on the chatting settings screen.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChattingSettingFirstClickListener implements View.OnClickListener {

    final ChattingSettingRongCloundActivity activity;

    ChattingSettingFirstClickListener(ChattingSettingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls must pair around the handler body so the trace engine records
        // this click as one event.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.showClearDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
