/*
 * Saves a newly chosen font size into the user settings as text and reports it to Analytics. The
 * value is logged both before and after it is stored.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.Logger;

class FontSizeChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingActivity activity;

    FontSizeChangeListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Logger.i(SettingActivity.LOG_TAG, "font size = " + newValue);
        // Calling toString on a null newValue throws before anything is saved.
        String obj2 = newValue.toString();
        this.activity.app.getUserSettings().setFontSize(obj2);
        Logger.i(SettingActivity.LOG_TAG, "font size = " + this.activity.app.getUserSettings().getFontSize());
        Analytics.EventReporter.logSetFontSize(this.activity, obj2);
        // Returning true lets the preference keep the new value.
        return true;
    }
}
