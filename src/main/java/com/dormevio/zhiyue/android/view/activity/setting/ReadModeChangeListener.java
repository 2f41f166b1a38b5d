/*
 * Stores the read mode chosen in a preference into the user settings as text, logging around the
 * save.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

import com.dormevio.zhiyue.android.utils.Logger;

class ReadModeChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingActivity activity;

    ReadModeChangeListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        Logger.i(SettingActivity.LOG_TAG, "read mode = " + obj);
        // Calling toString on a null obj throws before anything is saved.
        this.activity.app.getUserSettings().setReadMode(obj.toString());
        Logger.i(SettingActivity.LOG_TAG, "read mode = " + this.activity.app.getUserSettings().getNetworkSaving());
        // Returning true lets the preference take the new value.
        return true;
    }
}
