/*
 * Keeps the 24-hour notification switch and the current user's settings in step. Switching on
 * stores true plus a timestamp under "24hourtag"; switching off stores false and sets that tag to
 * an empty string.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

class Notification24HourSwitchListener implements SwitchView.OnStateChangedListener {
    final NotificationSettingActivity activity;
    final SwitchView switchView;

    Notification24HourSwitchListener(NotificationSettingActivity activity, SwitchView switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onStateOn() {
        // The view state is set first, then both keys are written under the activity's userId.
        this.switchView.setState(true);
        this.activity.userSettings.setBoolean(this.activity.userId, "24hour", true);
        // remember when the setting was switched on
        this.activity.userSettings.setString(this.activity.userId, "24hourtag", String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void onStateOff() {
        this.switchView.setState(false);
        this.activity.userSettings.setBoolean(this.activity.userId, "24hour", false);
        // Off writes an empty tag rather than removing the key.
        this.activity.userSettings.setString(this.activity.userId, "24hourtag", "");
    }
}
