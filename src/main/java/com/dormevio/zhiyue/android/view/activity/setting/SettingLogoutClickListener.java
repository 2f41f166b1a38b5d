/*
 * Passes a view click on to SettingActivity.logout, wrapped in NBS trace enter and exit calls that
 * record the click.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SettingLogoutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingLogoutClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.logout();
        NBSEventTraceEngine.onClickEventExit();
    }
}
