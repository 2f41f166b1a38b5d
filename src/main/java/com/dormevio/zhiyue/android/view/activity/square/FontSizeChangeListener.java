/*
 * Preference change listener that saves the chosen font size into user settings as a string, and
 * logs the value before and after saving.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.preference.Preference;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.UserSettings;

class FontSizeChangeListener implements Preference.OnPreferenceChangeListener {

	final AppSquareSettingActivity activity;
	final UserSettings prefs;

	FontSizeChangeListener(AppSquareSettingActivity activity,	UserSettings prefs) {
		this.activity = activity;
		this.prefs = prefs;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		Logger.i(AppSquareSettingActivity.LOG_TAG, "font size = " + newValue);
		String fontSize = newValue.toString();
		prefs.setFontSize(fontSize);

		// Reading back through getFontSize logs what the settings now hold, not only what was
		// passed in.
		Logger.i(AppSquareSettingActivity.LOG_TAG, "font size = " + prefs.getFontSize());
		// Returning true lets the preference keep the new value.
		return true;
	}
}
