/*
 * Shows a list of regions to choose from, started through the static helpers, which pack the main
 * meta as JSON and a current region id into the intent. onCreate reads these back to build the
 * adapter and picks the model and app id, swapping in the parent app's for a custom app of type 3.
 * It then either asks the user about location first or goes straight to load(true). load either
 * locates the device through a reused location controller, or directly builds a
 * RegionListController with the saved lbs value. A failure panel can be shown that reloads on
 * click.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.JsonSerializer;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.util.ArrayList;

/**
 * 选择地址
 */
public class PortalRegionListActivity extends ZhiyueActivity {

	/**
	 * Intent and saved-state keys; the static readers and buildIntent must use the same strings.
	 */
	private static final String MAIN_META = "MAIN_META";
	private static final String CURR_REGION_ID = "CURR_REGION_ID";
	private static final String PORTAL_REGION = "PORTAL_REGION";
	private static final String VIP_REGION_LBS = "VIP_REGION_LBS";

	RegionListAdapter regionAdapter;
	String appId;
	ZhiyueModel zhiyueModel;
	RegionListController regionListLoader;
	CustomerLocationController regionFetcher;
	/**
	 * Location value passed to the list query; the shown code only restores it from saved state
	 * and saves it back in onSaveInstanceState.
	 */
	String lbs;

	/**
	 * Any parse exception is swallowed, so callers get null for a missing or malformed extra
	 * rather than a crash.
	 */
	public static ClipArgs readMainMeta(Intent intent) {
		String json = intent.getStringExtra(MAIN_META);
		ClipArgs clipArgs = null;
		try {
			clipArgs = JsonUtils.fromJson(json, ClipArgs.class);
		} catch (Exception e) {
		}
		return clipArgs;
	}

	public static String getCurrentRegionId(Intent intent) {
		return intent.getStringExtra(CURR_REGION_ID);
	}

	public static PortalRegion readPortalRegion(Intent intent) {
		String json = intent.getStringExtra(PORTAL_REGION);
		PortalRegion portal = null;
		try {
			portal = JsonUtils.fromJson(json, PortalRegion.class);
		} catch (Exception e) {
		}
		return portal;
	}

	/**
	 * Passes an empty region id, so CURR_REGION_ID is always written, just blank here.
	 */
	public static void start(Context context, ClipArgs mainMeta) {
		Intent intent = buildIntent(context, mainMeta, "");
		context.startActivity(intent);
	}

	public static void startWithRegionId(Context context, ClipArgs mainMeta,
			String regionId) {
		Intent intent = buildIntent(context, mainMeta, regionId);
		context.startActivity(intent);
	}

	/**
	 * MAIN_META is written only when mainMeta is non-null; if serialization throws, the extra is
	 * still written, holding an empty string.
	 */
	private static Intent buildIntent(Context context, ClipArgs mainMeta,
			String regionId) {
		Intent intent = new Intent(context, PortalRegionListActivity.class);
		if (null != mainMeta) {
			String metaStr = "";
			try {
				metaStr = JsonSerializer.toJson(mainMeta);
			} catch (JsonSerializeException e) {
				e.printStackTrace();
			}
			intent.putExtra(MAIN_META, metaStr);
		}
		intent.putExtra(CURR_REGION_ID, regionId);
		return intent;
	}

	public static void startForResult(Activity act, int requestCode,
			ClipArgs mainMeta, String regionId) {
		Intent intent = buildIntent(act, mainMeta, regionId);
		act.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.region_item_list);
		((TextView) findViewById(R.id.header_title))
				.setText(getString(R.string.region_list_title));

		// The adapter starts with an empty list and gets the meta and current region id decoded
		// from this activity's own intent.
		regionAdapter = new RegionListAdapter(new ArrayList(),
				getLayoutInflater(), (ZhiyueApplication) getApplication(),
				getActivity(), readMainMeta(getIntent()), true,
				getCurrentRegionId(getIntent()));
		LoadMoreListView categoryItemView = (LoadMoreListView) findViewById(R.id.region_item_list);
		categoryItemView.setAdapter(regionAdapter);

		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		UserSettings userSp = ((ZhiyueApplication) getApplication()).getUserSettings();
		zhiyueModel = app.getModel();
		appId = app.getAppId();

		// For this app type of a custom app, both zhiyueModel and appId are replaced. Otherwise
		// the application's own model and id set just above stay.
		int regionType = app.getActiveSettings().getAppType();
		if (regionType == 3
				&& app.isCustomApp()) {
			// custom app: take the model from the parent app
			AppContext master = app.getCurrentApp().getParentApp();
			// Falls back to the application's model when the current app has no parent.
			zhiyueModel = master == null ? app.getModel() : master
					.getZhiyueModel();
			appId = app.getDefaultAppId();
		}

		// Restores lbs after recreation so a later load(false) queries with the same value.
		if (null != savedInstanceState) {
			lbs = savedInstanceState.getString(VIP_REGION_LBS);
		}

		// Exactly one path runs: the dialog's listeners receive this activity and the settings, or
		// loading starts at once with location allowed.
		if (userSp.needsLocationPrompt(((ZhiyueApplication) getApplication())
				.getAppDeviceId())) {
			// ask whether the app may use the current location
			CommonDialogs.showTextDialog(
					this,
					getLayoutInflater(),
					"",
					"\u662f\u5426\u5141\u8bb8\u5e94\u7528\u83b7\u53d6\u60a8\u5f53\u524d\u7684\u5730\u7406\u4f4d\u7f6e\uff1f",
					"\u662f",
					"\u5426", false,
					new RegionRefreshTopListener(this, userSp),
					new RegionRefreshBottomListener(this, userSp));
		} else {
			load(true);
		}

		findViewById(R.id.btn_back).setOnClickListener(
				new RegionCloseClickListener(this));
		findViewById(R.id.btn_header_refresh).setOnClickListener(
				new RegionRefreshClickListener(this));
	}


	/**
	 * Loads the regions, locating the device first if allowLocate is set.
	 */
	final void load(boolean allowLocate) {
		if (allowLocate) {
			// Created on the calling thread and handed to the callback with the loading dialog, so
			// the callback can post back to this thread.
			final Handler handler = new Handler();

			// Created lazily and kept, so repeated loads reuse one controller; finish releases it.
			if (null == regionFetcher) {
				regionFetcher = new CustomerLocationController(this);
			}

			regionFetcher.start();
			// show loading region dialog
			Dialog regionLoadingDialog = CommonDialogs.showLoadingDialog(
					this, getLayoutInflater(), R.string.region_loading);
			regionFetcher.requestLocation(new RegionLocationCallback(
					this, handler, regionLoadingDialog));
		} else {
			// no need detect location, execute itemlist query directly.
			loadRegionList(lbs);
			findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a new controller on every call, replacing regionListLoader. The lbs parameter shadows
	 * the field, so callers decide which location value is queried.
	 */
	public void loadRegionList(String lbs) {
		regionListLoader = new RegionListController(zhiyueModel,
				(ZhiyueApplication) getApplication(),
				(LoadMoreListView) findViewById(R.id.region_item_list),
				findViewById(R.id.btn_header_refresh),
				findViewById(R.id.header_progress), appId, lbs,
				new RegionListCallback(this));
	}

	/**
	 * Shows the failure panel and makes the whole panel a reload button.
	 */
	final void showLoadFailed() {
		findViewById(R.id.lay_region_failed).setVisibility(View.VISIBLE);
		findViewById(R.id.lay_region_failed).setOnClickListener(
				new ReloadClickListener(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(VIP_REGION_LBS, lbs);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void finish() {
		// Checked for null because the fetcher exists only if load(true) ran at least once.
		if (null != regionFetcher) {
			regionFetcher.destory();
		}
		super.finish();
	}
}
