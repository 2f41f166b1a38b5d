/*
 * Relays the notification switch's on and off events to the owning callback's activity as
 * setNotifyEnabled(true) or setNotifyEnabled(false).
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

class SwitchStateListener implements SwitchView.OnStateChangedListener {

    final NotificationStatusLoadCallback owner;

    SwitchStateListener(NotificationStatusLoadCallback notificationStatusCallback2) {
        owner = notificationStatusCallback2;
    }

    @Override
    public void onStateOff() {
        owner.activity.setNotifyEnabled(false);
    }

    @Override
    public void onStateOn() {
        owner.activity.setNotifyEnabled(true);
    }
}
