/*
 * When the bound preference screen is tapped, starts a QR scan through ServiceRequestLauncher,
 * passing that screen's title as text.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.dormevio.zhiyue.android.view.activity.intent.ServiceRequestLauncher;

class SettingPreferenceTitleClickListener implements Preference.OnPreferenceClickListener {
    final PreferenceScreen clickPreferenceTitle;
    final SettingActivity activity;

    SettingPreferenceTitleClickListener(SettingActivity settingActivity, PreferenceScreen preferenceScreen) {
        this.activity = settingActivity;
        this.clickPreferenceTitle = preferenceScreen;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ServiceRequestLauncher.startQrScan(this.activity.getHostActivity(), null, this.clickPreferenceTitle.getTitle().toString());
        // Unlike the other click listeners here, this one returns false, so the framework goes on
        // with its default click handling for this preference.
        return false;
    }
}
