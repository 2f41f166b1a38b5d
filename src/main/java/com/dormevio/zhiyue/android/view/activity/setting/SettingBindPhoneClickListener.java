/*
 * Opens VipBindPhoneActivity in "bind" mode when a dialog's view is clicked, passing null as its
 * second argument.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SettingBindPhoneClickListener implements CommonDialogs.ViewClickListener {
    final SettingActivity activity;

    SettingBindPhoneClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls wrap the body so the trace engine records the click from start
        // to end. If start throws, the exit call is not reached.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VipBindPhoneActivity.start(this.activity, null, "bind");
        NBSEventTraceEngine.onClickEventExit();
    }
}
