/*
 * When the preference is tapped, opens SelectAppListActivity from the host activity for the app's
 * own id, which is read from its AppInfo.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

import com.dormevio.zhiyue.android.view.activity.selectapp.SelectAppListActivity;

class SettingSelectAppClickListener implements Preference.OnPreferenceClickListener {
    final SettingActivity activity;

    SettingSelectAppClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String appId = this.activity.app.getAppInfo().getAppId();
        SelectAppListActivity.launchWithAppId(this.activity.getHostActivity(), null, appId);
        // Returning true tells the preference framework the click is handled.
        return true;
    }
}
