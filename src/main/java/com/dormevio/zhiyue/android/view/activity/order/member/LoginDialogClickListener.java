/*
 * Handles the confirm button of the login prompt raised by JoinClickListener. It opens the VIP
 * login screen for a result, starting from the activity reached through the owning listener, and
 * passes request code 9.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginDialogClickListener implements CommonDialogs.ViewClickListener {
    final JoinClickListener owner;

    LoginDialogClickListener(JoinClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View clickView) {
        NBSEventTraceEngine.onClickEventEnter(clickView, this);
        VipLoginActivity.startForResultDefault(owner.activity.getActivity(), 9);
        NBSEventTraceEngine.onClickEventExit();
    }
}
