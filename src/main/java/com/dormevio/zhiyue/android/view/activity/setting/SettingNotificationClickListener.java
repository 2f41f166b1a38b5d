/*
 * Opens NotificationSettingActivity when its preference is tapped, and returns true so the
 * preference framework treats the click as handled.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

/**
 * Opens notification settings from the host activity returned by getHostActivity.
 */
class SettingNotificationClickListener implements Preference.OnPreferenceClickListener {
    final SettingActivity activity;

    SettingNotificationClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        NotificationSettingActivity.start(this.activity.getHostActivity());
        return true;
    }
}
