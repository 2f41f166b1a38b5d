/*
 * Forwards the night notification switch to the activity's updateSwitch with the keys "pushND" and
 * "night", after setting the view's state so it shows the new position at once.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

class NotificationNightSwitchListener implements SwitchView.OnStateChangedListener {
    final NotificationSettingActivity activity;
    final SwitchView switchView;

    NotificationNightSwitchListener(NotificationSettingActivity activity, SwitchView switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onStateOn() {
        this.switchView.setState(true);
        // Both directions pass the same two keys and differ only in the boolean.
        this.activity.updateSwitch(true, "pushND", "night");
    }

    @Override
    public void onStateOff() {
        this.switchView.setState(false);
        this.activity.updateSwitch(false, "pushND", "night");
    }
}
