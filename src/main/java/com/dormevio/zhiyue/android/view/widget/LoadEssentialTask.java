package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.view.order.BuildParamLoader;

import org.apache.http.HttpException;

/**
 * Loads missing startup data in the background: build parameters first when loadAppClips is set,
 * then the user from the model with a local-first fetch when loadUser is set. The first exception
 * from either step skips the remaining step and is not reported to the caller, and the result is
 * always null.
 */
final class LoadEssentialTask extends BaseAsyncTask {
	LoadEssentialTask(boolean loadAppClips, Activity context, boolean loadUser, ZhiyueModel zhiyueModel,
			ZhiyueApplication app) {
		this.loadAppClips = loadAppClips;
		this.activity = context;
		this.loadUser = loadUser;
		this.model = zhiyueModel;
		this.application = app;
	}

	final boolean loadAppClips;
	final Activity activity;
	final boolean loadUser;
	final ZhiyueModel model;
	final ZhiyueApplication application;

	@Override
	protected Object doInBackground(Object[] params) throws HttpException, ApiException {
		// The cast holds because the caller in StartupDataLoader executes the task with an empty
		// Void array.
		return loadData((Void[]) params);
	}

	protected Void loadData(Void... params) {
		try {
			if (loadAppClips) {
				// This runs before the user query, so both steps finish in the same order as in
				// ensureLoaded.
				BuildParamLoader loader = new BuildParamLoader((ZhiyueApplication) activity.getApplication());
				loader.load();
				Logger.d("LoadingEssentialDialog", "load app");
			}

			if (loadUser) {
				ApiCachePolicy.FetchPolicy fetchPolicy = ApiCachePolicy.FetchPolicy.LOCAL_FIRST;
				model.queryUser(fetchPolicy, application.isHnavEnabled(), application.isNaviStyleOne());
				Logger.d("LoadingEssentialDialog", "load user");
			}
		} catch (Exception e) {
		}
		return null;
	}
}
