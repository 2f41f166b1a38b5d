/*
 * Opens SettingSNSConnectionActivity from the setting activity when a dialog's view is clicked,
 * with the NBS trace engine recording when the click starts and ends.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SettingSnsClickListener implements CommonDialogs.ViewClickListener {
    final SettingActivity activity;

    SettingSnsClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        SettingSNSConnectionActivity.start(this.activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
