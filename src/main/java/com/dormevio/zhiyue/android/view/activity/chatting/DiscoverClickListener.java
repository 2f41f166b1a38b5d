/*
 * Opens the discover screen from the chat page: each click is wrapped in tracing enter and exit
 * calls and starts DiscoverDiscoverActivity from the owning manager's activity.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DiscoverClickListener implements View.OnClickListener {

    final ChattingManager owner;

    DiscoverClickListener(ChattingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        DiscoverDiscoverActivity.start(owner.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }

}
