/*
 * Handles a background version check. It keeps the settings' check-needed flag current and, when
 * auto update is on, starts a silent download.
 */
package com.dormevio.zhiyue.android.view.update;

import android.app.Activity;

import com.dormevio.zhiyue.android.update.VersionChecker;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;

class SilentUpdateCallback implements VersionChecker.VersionCheckCallback {

	final DownloadDialog controller;
	final UserSettings checkState;

	SilentUpdateCallback(DownloadDialog controller, UserSettings checkState) {
		this.controller = controller;
		this.checkState = checkState;
	}

	@Override
	public void onNewVersion(String forcedVersion, String downloadUrl, String lastestVersion, String updateDesc) {
		Logger.d("UpdateController", "get new version " + lastestVersion + ", url = " + downloadUrl + ", desc = " + updateDesc);
		// With auto update off, the flag stays as it was, so the next non-forced checkUpdate
		// checks again.
		if (controller.application.getSystemManagers().isAutoUpdateEnabled()) {
			checkState.setCheckUpdateNeeded(false);

			Activity activity = controller.activityRef.get();
			if (activity != null) {
				// Forced is true exactly when forcedVersion is non-blank. The flag was already
				// cleared, so even when the activity is gone, the next non-forced check is
				// skipped.
				controller.startDownload(downloadUrl, updateDesc, true, StringUtils.isNotBlank(forcedVersion), activity);
			}
		}
	}

	@Override
	public void onNoUpdate() {
		Logger.d("UpdateController", "no new version");
		checkState.setCheckUpdateNeeded(false);
	}

	@Override
	public void onError(Exception e) {
		Logger.d("UpdateController", "on error");
		// An error marks a check as still needed, so the next non-forced checkUpdate tries again.
		checkState.setCheckUpdateNeeded(true);
	}

}
