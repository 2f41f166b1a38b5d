/*
 * Settings screen for the app square. It covers font size, brightness, cache clearing, social
 * account binding, feedback, sharing and an about page. initPreferences loads the current values
 * and attaches a click or change listener to each preference. Cache clearing reports back through
 * the CacheTask callbacks, which show and dismiss a progress dialog. Binding results come back
 * through onActivityResult with request codes 1 to 3, the same codes CommunityPickerCallback
 * passes when it starts vendor binding.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.CacheTask;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.AboutActivity;
import com.dormevio.zhiyue.android.view.activity.CustomSeekbarPreference;
import com.dormevio.zhiyue.android.view.activity.ZhiyuePreferenceActivity;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.CommunityController;
import com.dormevio.zhiyue.android.view.activity.community.AppShareInfo;

import java.io.File;

public class AppSquareSettingActivity extends ZhiyuePreferenceActivity implements CacheTask.CacheCallback {
	static final String LOG_TAG = AppSquareSettingActivity.class.getName();

	/**
	 * Nulled in onCleanFinished; if still non-null at finish, its callback is removed so the task
	 * no longer reports to this activity.
	 */
	CacheTask cacheCleaner = null;
	private ProgressDialog cacheDialog;
	/**
	 * Dialog id shared by onPreExecute, onCleanFinished and onCreateDialog to refer to the
	 * cleaning progress dialog.
	 */
	private static int CLEAN_CACHE_DIALOG_ID = 1000;
	ZhiyueApplication app;
	String imageUrl;
	CommunityController communityConfig;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_square_setting);
		app = (ZhiyueApplication) getApplication();
		communityConfig = app.getCommunity();
		// This image URL is used both for the community picker image and in the share info built
		// after binding.
		imageUrl = communityConfig.config.imageUrl;
		addPreferencesFromResource(R.xml.global_preferences);
		getListView().setItemsCanFocus(true);
		initPreferences();
	}

	public void btnActionHeaderRight0(View v) {
		startActivity(new Intent(AppSquareSettingActivity.this, AboutActivity.class));
	}

	public void btnActionHeaderLeft(View v) {
		finish();
	}

	private void initPreferences() {
		ListPreference fontSizePref = (ListPreference) findPreference("font_size");
		CustomSeekbarPreference brightnessPref = (CustomSeekbarPreference) findPreference("screen_brightness");
		PreferenceScreen snsPref = (PreferenceScreen) findPreference("sns_connection");
		PreferenceScreen feedbackPref = (PreferenceScreen) findPreference("feedback");
		PreferenceScreen sharePref = (PreferenceScreen) findPreference("share_app");

		// The brightness preference is handed this activity before use.
		brightnessPref.setActivity(this);

		final PreferenceScreen clearCachePref = (PreferenceScreen) findPreference("clear_cache");

		// Font size is read from and saved to the settings of the app that is current at creation
		// time.
		UserSettings settings = app.getCurrentApp().getUserSettings();
		fontSizePref.setValue(settings.getFontSize());
		fontSizePref.setOnPreferenceChangeListener(new FontSizeChangeListener(this, settings));

		final long cacheSize = app.getSystemManagers().getCacheSize();
		// Example: 3,145,728 bytes gives k=3072 and m=3.0, which shows in megabytes. 512,000 bytes
		// gives m≈0.49, which shows as 500K. Exactly 1,048,576 bytes gives m=1, which is not >1,
		// so it shows as 1024K.
		double k = cacheSize / 1024.0;
		double m = k / 1024.0;
		clearCachePref
				.setSummary(getString(R.string.current_cache) + (m > 1 ? StringUtils.formatDecimal(m) + "M" : StringUtils.formatDecimal(k) + "K"));
		// The listener receives the size measured here, not a fresh reading taken at click time.
		clearCachePref.setOnPreferenceClickListener(new ClearCacheClickListener(this, cacheSize));

		snsPref.setOnPreferenceClickListener(new SnsSettingClickListener(this));
		feedbackPref.setOnPreferenceClickListener(new FeedbackClickListener(this));
		sharePref.setOnPreferenceClickListener(new ActionClickListener(this));
	}

	/**
	 * If the shared image is not cached locally, a download is started before the picker is built,
	 * but the picker is created without waiting for it.
	 */
	final synchronized void openCommunityPicker() {
		String std_image = app.getArticleTransform().getLocalImageFileName(imageUrl);
		TrackingImageLoader imageLoader = app.getImageDisplay();
		if (new File(std_image).exists() == false) {
			imageLoader.downloadImage(imageUrl);
		}

		new CommunityActions(this, null, imageLoader, app.getModel(), app.getArticleTransform(), getLayoutInflater(),
				new CommunityPickerCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
		// Codes 1, 2 and 3 match those passed to startVendorBinding and handleBindResult, so all
		// three binding outcomes share one handler.
		case 2:
		case 3:
			AppShareInfo si = new AppShareInfo("", communityConfig.getShareWeiboText(null), imageUrl, "", "", "", app.getActiveSettings().getAppName());
			CommunityActions.handleBindResult(requestCode, resultCode, data, getHostActivity(), si, 1, 2, 3);
			break;

		default:
			break;
		}
	}

	@Override
	public void onPreExecute() {
		// Opens the cleaning dialog before the task starts its work.
		showDialog(CLEAN_CACHE_DIALOG_ID);
	}

	@Override
	public void onCleanFinished(boolean success) {
		// Clearing the reference first means a later finish has no task left to detach.
		cacheCleaner = null;

		if (success) {
			// On success the summary is set straight to zero rather than re-measuring the cache.
			String sum = getString(R.string.current_cache) + "0.0K";
			findPreference("clear_cache").setSummary(sum);
		}

		// The dialog is dismissed on both success and failure.
		dismissDialog(CLEAN_CACHE_DIALOG_ID);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		if (CLEAN_CACHE_DIALOG_ID == id) {
			cacheDialog = new ProgressDialog(this);
			cacheDialog.setMessage(getText(R.string.cleaning_cache));
			// Not cancelable, so the user cannot dismiss it while the clean is still running.
			cacheDialog.setCancelable(false);
			cacheDialog.setInverseBackgroundForced(false);
			dialog = cacheDialog;
		} else {
			dialog = super.onCreateDialog(id);
		}

		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dismisses a dialog still showing at destroy so it is not left attached to a dead window.
		if (null != cacheDialog && cacheDialog.isShowing()) {
			cacheDialog.dismiss();
			cacheDialog = null;
		}
	}

	@Override
	public void finish() {
		if (cacheCleaner != null) {
			cacheCleaner.setCallback(null);
		}
		super.finish();
	}

}
