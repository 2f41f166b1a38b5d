/*
 * Runs an app version check and turns its outcome into dialogs or downloads. checkUpdate stores
 * the activity weakly and starts a VersionChecker whose callback depends on forceDisplay. The
 * foreground callback reports every outcome in a dialog, while the silent one may start a
 * background download. promptUpdate picks a forced or an optional update dialog, and the buttons
 * of those dialogs call back into startDownload or the application's exit. The channel given at
 * construction is passed to every download.
 */
package com.dormevio.zhiyue.android.view.update;

import android.app.Activity;
import android.app.ProgressDialog;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.update.DownloadUpdate;
import com.dormevio.zhiyue.android.update.VersionChecker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.lang.ref.WeakReference;

public class DownloadDialog {

	final String channel;
	final ZhiyueApplication application;

	/**
	 * Held weakly so pending callbacks do not keep the activity alive; once it is gone they get
	 * null and show nothing. Each checkUpdate call replaces it.
	 */
	WeakReference<Activity> activityRef;

	public DownloadDialog(ZhiyueApplication application, String channel) {
		this.application = application;
		this.channel = channel;
	}

	public void checkUpdate(UserSettings settings, boolean forceDisplay, Activity activity) {
		ZhiyueModel model = application.getActiveModel();
		// Must be set before checkVersion, since the callbacks read it.
		activityRef = new WeakReference<Activity>(activity);
		if (forceDisplay) {
			ProgressDialog dialog = createProgressDialog(activity);
			dialog.show();

			new VersionChecker(model, ZhiyueApplication.getInstance()).setCallback(new ForegroundUpdateCallback(this, dialog)).checkVersion();
		} else {
			// Without forceDisplay, no check runs unless the settings say one is needed; the
			// silent callback keeps that flag up to date.
			if (settings.isCheckUpdateNeeded()) {
				new VersionChecker(model, ZhiyueApplication.getInstance()).setCallback(new SilentUpdateCallback(this, settings)).checkVersion();
			}
		}
	}

	private ProgressDialog createProgressDialog(Activity activity) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(activity.getText(R.string.checking_update));
		dialog.setCancelable(false);
		dialog.setInverseBackgroundForced(false);
		return dialog;
	}

	final void showNoNewVersion(Activity activity) {
		CommonDialogs.showCustomDialog(activity, activity.getLayoutInflater(), activity.getString(R.string.has_no_new_version), activity.getString(R.string.has_no_new_version_msg), activity.getString(R.string.btn_ok), false, true, null);
	}

	final void showCheckError(Activity activity) {
		CommonDialogs.showSimpleCancelableDialog(activity, activity.getLayoutInflater(), activity.getString(R.string.has_error), activity.getString(R.string.has_error_msg), activity.getString(R.string.btn_ok), true, new ErrorDialogClickListener(this));
	}

	void promptUpdate(String forcedVersion, String downloadUrl, String lastestVersion, String updateDesc, Activity activity) {
		// A blank forcedVersion means the update is optional and can be postponed. Any other value
		// shows the forced dialog, whose two choices are to update or to exit the app.
		if (StringUtils.isBlank(forcedVersion)) {
			showOptionalUpdate(downloadUrl, lastestVersion, updateDesc, activity);
		} else {
			showForceUpdate(forcedVersion, downloadUrl, lastestVersion, updateDesc, activity);
		}
	}

	private void showForceUpdate(String forcedVersion, String downloadUrl, String lastestVersion, String updateDesc, Activity activity) {
		CommonDialogs.showTextDialog(activity, activity.getLayoutInflater(), activity.getString(R.string.perform_update_before_download_force), updateDesc, activity.getString(R.string.perform_update_btn), activity.getString(R.string.perform_exit_btn), false, new ForceDownloadClickListener(this, activity, downloadUrl, updateDesc), new ExitClickListener(this, activity));
	}

	private void showOptionalUpdate(String downloadUrl, String lastestVersion, String updateDesc, Activity activity) {
		CommonDialogs.showTextDialogNoTitleSpace(activity, activity.getLayoutInflater(), "检测到新版本 （版本号 " + lastestVersion + "）", updateDesc, activity.getString(R.string.perform_update_btn), activity.getString(R.string.btn_later), false, new DownloadClickListener(this, activity, downloadUrl, updateDesc), new LaterClickListener(this, activity));
	}

	/**
	 * Builds a new DownloadUpdate on each call. silentUpdate and forced come from the caller; for
	 * example, the forced dialog passes false and true.
	 */
	void startDownload(String url, String updateDesc, boolean silentUpdate, boolean forced, Activity activity) {
		DownloadUpdate task = new DownloadUpdate(url, updateDesc, silentUpdate, forced, activity);
		task.startDownload(channel);
	}

}
