/*
 * Opens the signed-in user's complaint page in the in-app browser when its preference in
 * SettingActivity is clicked, using the complaint string as the page title.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;

/**
 * “投诉”
 * 
 */
class ComplaintClickListener implements Preference.OnPreferenceClickListener {
	final SettingActivity activity;

	ComplaintClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Any missing link in the chain ends in doing nothing: no user, no admin URLs, or a blank
		// inform URL.
		User user = ZhiyueApplication.getInstance().getModel().getUser();
		if (user != null && user.getAdminUrls() != null
				&& StringUtils.isNotBlank(user.getAdminUrls().getInformUrl())) {
			BrowserLauncher.openUrl(activity,user.getAdminUrls().getInformUrl(),activity.getString(R.string.complaint));
		}
		// Returns true to mark the click handled, even when no page was opened.
		return true;
	}
}
