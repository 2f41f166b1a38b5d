/*
 * Main settings screen built from the preferences XML. onCreate styles the status bar, loads the
 * entries, and lets initPreferences bind stored UserSettings values and click or change listeners
 * to each entry by its key. The activity is also the CacheTask callback: it shows a non-cancelable
 * progress dialog while the cache is cleaned and resets the cache summary afterwards.
 * Package-private methods such as logout, startDownload and showSnsConnectionDialog can be reached
 * by the listener classes in the same package.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.CacheTask;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.AboutActivity;
import com.dormevio.zhiyue.android.view.activity.ArticleTask;
import com.dormevio.zhiyue.android.view.activity.CustomSeekbarPreference;
import com.dormevio.zhiyue.android.view.activity.ZhiyuePreferenceActivity;
import com.dormevio.zhiyue.android.view.update.DownloadDialog;
import com.dormevio.zhiyue.android.view.order.StartupCallbacks;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;

public class SettingActivity extends ZhiyuePreferenceActivity implements CacheTask.CacheCallback {
	 
	ZhiyueApplication app;
 
	/**
	 * Request id for the cache-cleaning progress dialog, shared by onPreExecute, onCreateDialog
	 * and onCleanFinished.
	 */
	private static int cleanCacheDialogId = 1000;
	static final String LOG_TAG = SettingActivity.class.getName();

	/**
	 * Holds a running cache clean, if any. onCleanFinished clears it, and finish detaches its
	 * callback.
	 */
	CacheTask cacheTask = null;

	/**
	 * Built on the first startDownload and reused by later update checks.
	 */
	private DownloadDialog downloader;
	private ProgressDialog progressDialog;
	ArticleTask activityResultHandler;
	private ImmersionBar immersionBar;

	StartupCallbacks.AppStartupCallback cacheCleanListener = new SettingLogoutResultListener
			(this);

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initStatusBar();
		app = (ZhiyueApplication) getApplication();
		setContentView(R.layout.setting);
		addPreferencesFromResource(R.xml.preferences);

		ListView lv = getListView();
		// Lets focusable views inside list rows and footers take focus, instead of only whole
		// rows.
		lv.setItemsCanFocus(true);

		initPreferences();
		Analytics.EventReporter.logGoSetting(this);
		// Request codes 1, 2 and 3 go to ArticleTask. It is created last in onCreate, and
		// onActivityResult forwards every result to it.
		activityResultHandler = new ArticleTask(this, 1, 2, 3);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing a still-showing dialog here keeps its window from outliving the activity.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (immersionBar != null)
			immersionBar.destroy();
	}

	@Override
	public void finish() {
		// Detaching the callback stops a running clean from calling onCleanFinished on a finishing
		// screen.
		if (cacheTask != null)
			cacheTask.setCallback(null);
		super.finish();
		// The exit animation is set right after super.finish so it applies to this close.
		overridePendingTransition(R.anim.fade_in_with_scale, R.anim.push_down_out);
	}

	/**
	 * Shows a text dialog about binding social accounts for sharing, with SettingSnsClickListener
	 * as its button handler.
	 */
	final void showSnsConnectionDialog() {
		CommonDialogs.showTextDialog(this, this.getLayoutInflater(),
				getString(R.string.title_activity_setting_sns_connection),
				getString(R.string.setting_sns_connection_to_share),
				getString(R.string.msg_immediate), getString(R.string.msg_ok), false,
				new SettingSnsClickListener(this), null);
	}

	/**
	 * Each entry is found by its XML key and cast to its expected type, so a key whose XML type
	 * differs throws ClassCastException here.
	 */
	private void initPreferences() {

		CheckBoxPreference mSnsSwitchPreference = (CheckBoxPreference) this
				.findPreference("sns_auto_share");

		ListPreference mReadModePreference = (ListPreference) this
				.findPreference("network_saving");

		CheckBoxPreference mWifiAutoDownloadPreference = (CheckBoxPreference) this
				.findPreference("enable_wifi_auto_download");

		ListPreference mFontSizePreference = (ListPreference) this.findPreference("font_size");

		CustomSeekbarPreference mCustomSeekbarPreference = (CustomSeekbarPreference) this
				.findPreference("screen_brightness");

		PreferenceScreen mSnsConnectionPreference = (PreferenceScreen) this
				.findPreference("feedback");

		PreferenceScreen mCheckUpdatePreference = (PreferenceScreen) this
				.findPreference("check_update");

		PreferenceScreen mFirstOpenPreference = (PreferenceScreen) this
				.findPreference("share_app");

		PreferenceScreen mClearDataPreference = (PreferenceScreen) this
				.findPreference("notification");

		mCustomSeekbarPreference.setActivity(this);

		PreferenceScreen mDownloadPreference = (PreferenceScreen) this
				.findPreference("clear_cache");

		PreferenceScreen mQRScanPreference = (PreferenceScreen) this.findPreference("qrscan");

		mQRScanPreference.setOnPreferenceClickListener(new SettingPreferenceTitleClickListener(
				this, mQRScanPreference));

		// Auto-share is only bound when the clip count is nonzero. Otherwise the checkbox keeps
		// its XML default and has no change listener.
		if (app.getClipCount() != 0) {
			mSnsSwitchPreference.setChecked(app.getUserSettings().isAutoShare());
			mSnsSwitchPreference.setOnPreferenceChangeListener(new PushSwitchChangeListener(this));
		}

		mWifiAutoDownloadPreference.setChecked(app.getUserSettings().isWifiAutoDownload());
		mWifiAutoDownloadPreference.setOnPreferenceChangeListener(new NetworkReceiverChangeListener(
				this));

		mReadModePreference.setValue(app.getUserSettings().getNetworkSaving());
		mReadModePreference.setOnPreferenceChangeListener(new ReadModeChangeListener(this));
		mFontSizePreference.setValue(app.getUserSettings().getFontSize());
		mFontSizePreference.setOnPreferenceChangeListener(new FontSizeChangeListener(this));

		// The summary shows a calculating placeholder until CacheSizeQuery reports back through
		// CacheSizeLoadHandler, which is given the "clear_cache" entry.
		mDownloadPreference.setSummary(getString(R.string.calculation_cache));
		// 缓存大小查询
		new CacheSizeQuery(this).setCallback(new CacheSizeLoadHandler(this, mDownloadPreference))
				.execute();

		// Bindings follow the keys, not the local names. "feedback" opens the complaint page,
		// "check_update" gets SettingFirstOpenClickListener, "share_app" gets
		// SettingClearDataClickListener, and "notification" gets SettingNotificationClickListener.
		mSnsConnectionPreference.setOnPreferenceClickListener(new ComplaintClickListener(this));

		mCheckUpdatePreference.setOnPreferenceClickListener(new SettingFirstOpenClickListener(this));

		mFirstOpenPreference.setOnPreferenceClickListener(new SettingClearDataClickListener(this));

		mClearDataPreference.setOnPreferenceClickListener(new SettingNotificationClickListener
				(this));

		addLogoutFooter();
		// 双平台切换
		PreferenceScreen mSelectAppPreference = (PreferenceScreen) this.findPreference("selectApp");
		// The app-switch entry stays only when the active app type equals 5. Otherwise it is
		// removed from the "pref_other" group.
		if (app.getActiveAppType() == 5) {
			mSelectAppPreference
					.setOnPreferenceClickListener(new SettingSelectAppClickListener(this));
		} else {
			PreferenceGroup pref_other = (PreferenceGroup) findPreference("pref_other");
			pref_other.removePreference(mSelectAppPreference);
		}

	}

	/**
	 * Adds the logout footer only when a model exists and its user is present and not anonymous,
	 * so guests see no logout row.
	 */
	private void addLogoutFooter() {
		ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
		if (model != null) {
			User u = model.getUser();
			if (u != null && !u.isAnonymous()) {
				View footer = View.inflate(this, R.layout.setting_logout_head, null);
				footer.findViewById(R.id.tv_slh).setOnClickListener(new
						SettingLogoutClickListener(this));
				getListView().addFooterView(footer);
			}
		}
	}

	/**
	 * With no user, or a user whose phone is not bound, the dialog offers phone binding through
	 * SettingBindPhoneClickListener alongside the logout listener and a cancel-bind label. Bound
	 * users get a cancelable logout confirmation wired to the same logout listener.
	 */
	final void logout() {
		final SettingLogoutTaskClickListener settingLogoutTaskClickListener = new
				SettingLogoutTaskClickListener(this);
		SettingBindPhoneClickListener settingBindPhoneClickListener = new
				SettingBindPhoneClickListener(this);
		if (ZhiyueApplication.getInstance().getModel().getUser() == null
				|| !ZhiyueApplication.getInstance().getModel().getUser().isBinded()) {
			CommonDialogs.showSimpleDialogWithPreview(this, this.getLayoutInflater(),
					getString(R.string.bind_phone_dialog_title),
					"", getString(R.string.bind_phone), true, settingBindPhoneClickListener
					, settingLogoutTaskClickListener, getString(R.string.cancel_bind_phone));
		} else {
			CommonDialogs.showSimpleCancelableDialog(this, this.getLayoutInflater(),
					getString(R.string.btn_logout),
					getString(R.string.btn_logout_ask),
					getString(R.string.btn_logout_confirm), true, settingLogoutTaskClickListener);
		}

	}

	/**
	 * A null user counts as anonymous.
	 */
	final boolean isAnonymousUser(User user) {
		return (user == null ? true : user.isAnonymous());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The base class sees the result first, then ArticleTask receives every request code.
		activityResultHandler.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Synchronized so concurrent calls cannot each create a DownloadDialog. Nothing happens when
	 * the download directory is null, and clear is passed straight to checkUpdate.
	 */
	final synchronized void startDownload(boolean clear) {
		File downloadDir = app.getSystemManagers().getDownloadDir();
		if (null != downloadDir) {
			Logger.d(LOG_TAG, "download dir = " + downloadDir.toString());
			if (downloader == null) {
				downloader = new DownloadDialog(app, downloadDir.toString());
			}
			downloader.checkUpdate(app.getUserSettings(), clear, getHostActivity());
		}
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void btnActionHeaderLeft(View view) {
		this.finish();
	}

	public void btnActionHeaderRight0(View view) {
		openAbout();
	}

	private void openAbout() {
		startActivity(new Intent(this, AboutActivity.class));
	}

	@Override
	public void onPreExecute() {
		// Uses the managed-dialog API, so onCreateDialog builds the progress dialog the first time
		// this id is shown.
		showDialog(cleanCacheDialogId);
	}

	@Override
	public void onCleanFinished(boolean clearFlag) {
		cacheTask = null;
		// 清理了文件，就更新显示状态
		if (clearFlag) {
			String summary = getString(R.string.current_cache) + "0.0K";
			Preference myPref = findPreference("clear_cache");
			myPref.setSummary(summary);
		}
		// The dialog is dismissed whether or not anything was cleared.
		dismissDialog(cleanCacheDialogId);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		if (cleanCacheDialogId == id) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getText(R.string.cleaning_cache));
			// Not cancelable, so the user waits until the clean reports back.
			progressDialog.setCancelable(false);
			progressDialog.setInverseBackgroundForced(false);
			dialog = progressDialog;
		} else
			dialog = super.onCreateDialog(id);

		return dialog;
	}

	public void initStatusBar() {

		immersionBar = ImmersionBar.with(this);
		// fitsSystemWindows keeps the content from being drawn under the status bar.
		immersionBar.fitsSystemWindows(true);
		immersionBar.statusBarColor(R.color.iOS7_d__district)
				.init();

	}
}
