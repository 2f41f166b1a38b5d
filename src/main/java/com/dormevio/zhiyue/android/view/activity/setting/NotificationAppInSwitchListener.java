/*
 * Mirrors the in-app notification switch into the "appin" setting for the activity's current
 * userId, setting the view state before the stored flag.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

class NotificationAppInSwitchListener implements SwitchView.OnStateChangedListener {
    final NotificationSettingActivity activity;
    final SwitchView switchView;

    NotificationAppInSwitchListener(NotificationSettingActivity activity, SwitchView switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onStateOn() {
        this.switchView.setState(true);
        // The flag is saved per userId, so each user keeps a separate value.
        this.activity.userSettings.setBoolean(this.activity.userId, "appin", true);
    }

    @Override
    public void onStateOff() {
        this.switchView.setState(false);
        this.activity.userSettings.setBoolean(this.activity.userId, "appin", false);
    }
}
