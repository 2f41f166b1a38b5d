/*
 * Background task that searches portal apps by keyword through the activity's model. On the UI
 * thread it passes the list to the activity, or shows a failure notice when no list came back.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

import java.util.List;

import org.apache.http.HttpException;

class SearchAppsTask extends BaseAsyncTask<Void, Void, List<AppInfo>> {

	final AppSquareActivity activity;
	final String keyword;

	SearchAppsTask(AppSquareActivity activity, String keyword) {
		this.activity = activity;

		this.keyword = keyword;
	}

	@Override
	protected List<AppInfo> doInBackground(Void... params) throws HttpException, ApiException {
		return searchApps(params);
	}

	@Override
	protected void onPostExecute(List<AppInfo> appInfoCache) {
		super.onPostExecute(appInfoCache);
		// A null list means the search threw and searchApps caught it; an empty list still goes to
		// setApps.
		if (appInfoCache != null) {
			activity.setApps(appInfoCache);
		} else {
			activity.showNotice("获取数据失败");
		}
	}

	protected List<AppInfo> searchApps(Void... params) {

		List<AppInfo> appInfoCache = null;
		try {

			// Any exception is caught and printed here, so a failure reaches onPostExecute as null
			// instead of propagating; the second argument is always an empty string.
			appInfoCache = activity.zhiyueModel.getPortalAppsManager().searchApp(keyword, "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return appInfoCache;
	}
}
