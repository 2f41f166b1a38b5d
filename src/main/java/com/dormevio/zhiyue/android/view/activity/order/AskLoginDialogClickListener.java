/*
 * Launches the login screen for a result when the user confirms the ask-login dialog opened by
 * AskLoginClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AskLoginDialogClickListener implements CommonDialogs.ViewClickListener {
    final AskLoginClickListener parent;

    AskLoginDialogClickListener(AskLoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This uses request code 1, while the two other login dialog listeners in this package use
        // 2, so the returning result can tell this flow apart.
        VipLoginActivity.startForResultDefault(this.parent.activity.getActivity(), 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
