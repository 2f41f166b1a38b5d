/*
 * Receives clicks from a common dialog on the user-info editing screen. The handler only calls the
 * trace engine's enter and then exit, so a click changes no view and no data.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserInfoClickListener implements CommonDialogs.ViewClickListener {
    final VipEditUserInfoActivity activity;

    UserInfoClickListener(VipEditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
