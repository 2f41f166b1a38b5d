/*
 * Opens the new friends screen from the chat manager's activity, with the click wrapped in the
 * trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NewFriendsClickListener implements View.OnClickListener {
    final ChattingManager activity;

    NewFriendsClickListener(ChattingManager chattingmanager) {
        activity = chattingmanager;
    }

    @Override
    public void onClick(View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        NewFriendsActivity.start(activity.getActivity());
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
