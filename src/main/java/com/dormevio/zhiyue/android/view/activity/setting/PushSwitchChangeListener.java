/*
 * Saves the auto-share preference and reports it to Analytics. When it is switched on for an
 * anonymous user, or for one with no bound account, a connection dialog is shown.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Analytics;

class PushSwitchChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingActivity activity;

    PushSwitchChangeListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean parseBoolean = Boolean.parseBoolean(newValue.toString());
        this.activity.app.getUserSettings().setAutoShare(parseBoolean);
        Analytics.EventReporter.logSetAutoShare(this.activity, parseBoolean);
        User user = this.activity.app.getUserManager().getUser();
        // switching on without a connected account asks the user to connect one
        if ((this.activity.isAnonymousUser(user) || !user.getVendors().hasBinded()) && parseBoolean) {
            this.activity.showSnsConnectionDialog();
        }
        return true;
    }
}
