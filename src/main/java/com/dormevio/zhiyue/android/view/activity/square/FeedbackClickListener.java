/*
 * Preference click handler that starts FeedbackActivity from the settings activity, and returns
 * true so the click counts as handled.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.content.Intent;
import android.preference.Preference;

import com.dormevio.zhiyue.android.view.activity.FeedbackActivity;

class FeedbackClickListener implements Preference.OnPreferenceClickListener {

	final AppSquareSettingActivity activity;

	FeedbackClickListener(AppSquareSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {

		Intent intent = new Intent(activity, FeedbackActivity.class);
		activity.startActivity(intent);
		return true;
	}
}
