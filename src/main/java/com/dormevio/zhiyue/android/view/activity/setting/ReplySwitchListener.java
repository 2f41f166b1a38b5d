/*
 * Keeps the reply switch on the notification screen in step with the user's toggle, storing it
 * under "reply" and handing the "pushT3" push key to updateSwitch for the server request.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

class ReplySwitchListener implements SwitchView.OnStateChangedListener {

    final NotificationSettingActivity activity;

    final SwitchView switchView;

    ReplySwitchListener(NotificationSettingActivity activity, SwitchView switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onStateOn() {
        // The view state is set first, and only then is the flag persisted and sent.
        switchView.setState(true);
        activity.updateSwitch(true, "pushT3", "reply");
    }

    @Override
    public void onStateOff() {
        switchView.setState(false);
        activity.updateSwitch(false, "pushT3", "reply");
    }
}
