/*
 * Keeps the sound switch on the notification screen in step with the user's toggle, storing it
 * under "sound". Unlike the message, reply and system switches, it passes no push key to
 * updateSwitch.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

class SoundSwitchListener implements SwitchView.OnStateChangedListener {

    final NotificationSettingActivity activity;

    final SwitchView switchView;

    SoundSwitchListener(NotificationSettingActivity activity, SwitchView switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onStateOn() {
        // The view state is set first, and only then is the flag persisted.
        switchView.setState(true);
        activity.updateSwitch(true, null, "sound");
    }

    @Override
    public void onStateOff() {
        switchView.setState(false);
        activity.updateSwitch(false, null, "sound");
    }
}
