/*
 * Turns network monitoring on or off from a preference toggle. It saves the flag, then registers
 * or unregisters NetworkReceiver to match.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

import com.dormevio.zhiyue.android.service.NetworkReceiver;
import com.dormevio.zhiyue.android.utils.Logger;

class NetworkReceiverChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingActivity activity;

    NetworkReceiverChangeListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Boolean.parseBoolean is true only for the text "true", ignoring case, so any other value
        // turns monitoring off.
        boolean parseBoolean = Boolean.parseBoolean(newValue.toString());
        this.activity.app.getUserSettings().setNetworkMonitorEnabled(parseBoolean);
        if (parseBoolean) {
            Logger.d(SettingActivity.LOG_TAG, "registe network receiver");
            NetworkReceiver.register(this.activity.app.getAppContext());
        } else {
            Logger.d(SettingActivity.LOG_TAG, "unregiste network receiver");
            // Registering uses the app context, while unregistering passes the activity's
            // Application object.
            NetworkReceiver.unregister(this.activity.getApplication());
        }
        return true;
    }
}
