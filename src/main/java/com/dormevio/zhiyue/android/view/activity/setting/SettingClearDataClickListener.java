/*
 * Starts the activity's activityResultHandler when its preference is tapped, and returns true so
 * the click counts as handled.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

class SettingClearDataClickListener implements Preference.OnPreferenceClickListener {
    final SettingActivity activity;

    SettingClearDataClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.activity.activityResultHandler.start();
        return true;
    }
}
