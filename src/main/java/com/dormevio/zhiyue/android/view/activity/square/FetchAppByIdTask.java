/*
 * Loads one app's BuildParam from the model in doInBackground and, in onPostExecute, either opens
 * and lists the app or shows a failure notice. loadBuildParam swallows every exception and returns
 * null, so a failed request and a null reply reach showApp in the same way.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.view.activity.intent.ActivityNavigator;

import org.apache.http.HttpException;

/**
 * Fetches the build parameters for one app, then opens that app's splash screen and selects it in
 * the square.
 */
class FetchAppByIdTask extends BaseAsyncTask<Void, Void, BuildParam> {

	final AppSquareActivity activity;
	final String appId;

	FetchAppByIdTask(AppSquareActivity activity, String appId) {
		this.activity = activity;
		this.appId = appId;

	}

	@Override
	protected BuildParam doInBackground(Void... params) throws HttpException, ApiException {
		// The declared HttpException and ApiException never escape, since loadBuildParam catches
		// every exception.
		return loadBuildParam(params);
	}

	@Override
	protected void onPostExecute(BuildParam bp) {

		showApp(bp);
	}

	protected BuildParam loadBuildParam(Void... params) {

		BuildParam bp = null;
		try {
			// REMOTE_FIRST prefers fresh server data for the app being opened; any exception below
			// leaves bp null.
			bp = activity.zhiyueModel.loadBuildParam(ApiCachePolicy.FetchPolicy.REMOTE_FIRST, appId);
		} catch (Exception e) {
		}

		return bp;
	}

	/**
	 * Runs on the UI thread through onPostExecute, and only a non-null bp gets this far.
	 */
	protected void showApp(BuildParam bp) {
		// The override above does not call super, so showApp passes bp to the base onPostExecute
		// itself.
		super.onPostExecute(bp);
		if (bp != null) {
			AppInfo appInfo = new AppInfo(bp);
			// The header is switched before the splash starts, and the app is listed after it is
			// launched.
			activity.setHeaderStyle(AppSquareActivity.HeaderStyle.SEARCH);
			ActivityNavigator.startSquareSplash(activity.getActivity(), appInfo.getId());

			activity.showApp(appInfo);
		} else {
			// With a null bp only the notice appears, and the header and list stay as they were.
			activity.showNotice("获取数据失败");
		}
	}
}
