/*
 * Opens the login screen for a result when the user confirms the login dialog raised by
 * ShareGroupProductClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BuyLoginDialogClickListener implements CommonDialogs.ViewClickListener {
    final ShareGroupProductClickListener parent;

    BuyLoginDialogClickListener(ShareGroupProductClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Request code 2 is the same code ProductLoginDialogClickListener uses, and differs from
        // the 1 used by AskLoginDialogClickListener.
        VipLoginActivity.startForResultDefault(this.parent.activity.getActivity(), 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
