/*
 * Preference click handler that opens the social-network connection settings through
 * SettingSNSConnectionActivity.start, with the settings activity as context, and reports the click
 * as handled.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.preference.Preference;

import com.dormevio.zhiyue.android.view.activity.setting.SettingSNSConnectionActivity;

class SnsSettingClickListener implements Preference.OnPreferenceClickListener {

	final AppSquareSettingActivity activity;

	SnsSettingClickListener(AppSquareSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		SettingSNSConnectionActivity.start(activity);
		return true;
	}
}
