/*
 * Click listener that switches the message center's filter to type "3". The selectType call sits
 * between the NBS trace engine's enter and exit calls, so the click is recorded as one traced
 * event.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageFilterClickListener implements View.OnClickListener {
    final VipMessageCenterActivity messageCenter;

    MessageFilterClickListener(VipMessageCenterActivity messageCenter) {
        this.messageCenter = messageCenter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        messageCenter.selectType("3");
        NBSEventTraceEngine.onClickEventExit();
    }
}
