/*
 * Starts the VIP message center for a result from the chat manager's activity, with
 * FixNavActivity.REQUEST_HOME_NAV as the request code. It behaves the same as
 * VipMessageCenterClickListener, including the trace calls around the click.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipMessageClickListener implements View.OnClickListener {
    final ChattingManager activity;

    VipMessageClickListener(ChattingManager chattingmanager) {
        activity = chattingmanager;
    }

    @Override
    public void onClick(View v) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(v, this);
        VipMessageCenterActivity.startForResult(activity.getActivity(), FixNavActivity.REQUEST_HOME_NAV);
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
