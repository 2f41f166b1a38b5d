/*
 * Keeps the system switch on the notification screen in step with the user's toggle, storing it
 * under "sys" and handing the "pushT2" push key to updateSwitch for the server request.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

class SysSwitchListener implements SwitchView.OnStateChangedListener{

    final NotificationSettingActivity activity;

    final SwitchView switchView;

    SysSwitchListener(NotificationSettingActivity activity, SwitchView switchView) {
        this.activity = activity;

        this.switchView = switchView;
    }

    @Override
    public void onStateOn() {
        // The view state is set first, and only then is the flag persisted and sent.
        switchView.setState(true);
        activity.updateSwitch(true, "pushT2", "sys");
    }

    @Override
    public void onStateOff() {
        switchView.setState(false);
        activity.updateSwitch(false, "pushT2", "sys");
    }
}
