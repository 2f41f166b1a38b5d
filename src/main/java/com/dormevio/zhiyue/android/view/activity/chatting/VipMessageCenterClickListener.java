/*
 * Opens the VIP message center for a result from the chat manager's activity, using
 * FixNavActivity's home navigation request code as the request code. The click is wrapped in the
 * trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipMessageCenterClickListener implements View.OnClickListener {
    final ChattingManager activity;

    VipMessageCenterClickListener(ChattingManager chattingmanager) {
        activity = chattingmanager;
    }

    @Override
    public void onClick(View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        VipMessageCenterActivity.startForResult(activity.getActivity(), FixNavActivity.REQUEST_HOME_NAV);
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
