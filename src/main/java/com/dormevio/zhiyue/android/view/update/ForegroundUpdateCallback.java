/*
 * Reports the result of a user-requested version check. Each outcome first dismisses the progress
 * dialog, then shows the update prompt, a no-new-version notice or an error dialog through the
 * controller.
 */
package com.dormevio.zhiyue.android.view.update;

import android.app.Activity;
import android.app.ProgressDialog;

import com.dormevio.zhiyue.android.update.VersionChecker;
import com.dormevio.zhiyue.android.utils.Logger;

class ForegroundUpdateCallback implements VersionChecker.VersionCheckCallback {

	final DownloadDialog controller;
	final ProgressDialog dialog;

	ForegroundUpdateCallback(DownloadDialog controller, ProgressDialog dialog) {
		this.controller = controller;
		this.dialog = dialog;
	}

	@Override
	public void onNewVersion(String forcedVersion, String downloadUrl, String lastestVersion, String updateDesc) {
		Logger.d("UpdateController", "get new version, url = " + downloadUrl + ", desc = " + updateDesc);
		dialog.dismiss();

		// The activity is read from the controller's weak reference. If it has been collected, the
		// dialog is still dismissed but nothing else is shown.
		Activity activity = controller.activityRef.get();
		if (activity != null) {
			controller.promptUpdate(forcedVersion, downloadUrl, lastestVersion, updateDesc, activity);
		}
	}

	@Override
	public void onNoUpdate() {
		dialog.dismiss();

		Activity activity = controller.activityRef.get();
		if (activity != null) {
			controller.showNoNewVersion(activity);
		}
	}

	@Override
	public void onError(Exception e) {
		dialog.dismiss();

		Activity activity = controller.activityRef.get();
		if (activity != null) {
			controller.showCheckError(activity);
		}
	}
}
