/*
 * Click handler that calls the row adapter's playVoice with true; it reads neither the clicked
 * view nor any message.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SetFlagClickListener implements View.OnClickListener {
    final MessageCenterAdapter.SystemMessageHolder holder;

    SetFlagClickListener(MessageCenterAdapter.SystemMessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        holder.adapter.playVoice(true);
        NBSEventTraceEngine.onClickEventExit();
    }

}
