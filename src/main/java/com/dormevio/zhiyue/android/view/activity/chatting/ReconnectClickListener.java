/*
 * Handles the reconnect button on the chat page: a click, wrapped in tracing enter and exit calls,
 * starts an ImTokenUpdateTask whose result goes to ReconnectResultCallback, which reaches the
 * manager through this listener.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReconnectClickListener implements View.OnClickListener {

    final ChattingManager owner;

    ReconnectClickListener(ChattingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ImTokenUpdateTask(this).setCallback(new ReconnectResultCallback(this)).execute();
        NBSEventTraceEngine.onClickEventExit();
    }

}
