/*
 * Preference click handler that asks the settings activity to open its community picker, and
 * returns true so the click counts as handled.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.preference.Preference;

class ActionClickListener implements Preference.OnPreferenceClickListener {

	final AppSquareSettingActivity activity;

	ActionClickListener(AppSquareSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.openCommunityPicker();
		return true;
	}
}
