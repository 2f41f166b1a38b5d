/*
 * When its preference is tapped, calls startDownload(true) on the setting activity and returns
 * true so the click counts as handled.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

class SettingFirstOpenClickListener implements Preference.OnPreferenceClickListener {
    final SettingActivity activity;

    SettingFirstOpenClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.activity.startDownload(true);
        return true;
    }
}
