/*
 * Fetches an app's build parameters off the main thread and hands the result to the entry
 * activity. A BuildParam becomes an AppInfo bound to the screen; any failure ends as a failure
 * message.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

import org.apache.http.HttpException;

class LoadAppTask extends BaseAsyncTask {

    final OpenAppClickListener outerListener;
    final String appId;

    LoadAppTask(OpenAppClickListener outerListener, String appId) {
        this.outerListener = outerListener;
        this.appId = appId;
    }

    protected BuildParam loadBuildParam(Void... params) {
        try {
            // Passes LOCAL_FIRST to the model's loader. Any exception, checked or not, becomes
            // null, so the UI thread sees a plain failure.
            return this.outerListener.activity.app.getModel().loadBuildParam(ApiCachePolicy.FetchPolicy.LOCAL_FIRST, appId);
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // The background result is either a BuildParam or null, so this cast holds.
        handleResult((BuildParam) result);
    }

    protected void handleResult(BuildParam buildParam) {
        // The base class's onPostExecute runs before the activity is updated.
        super.onPostExecute(buildParam);
        if (buildParam != null) {
            AppInfo appInfo = new AppInfo(buildParam);
            outerListener.activity.bindAppInfo(appInfo);
        } else {
            outerListener.activity.showMessage("获取数据失败");
        }
    }

    @Override
    protected Object doInBackground(Object[] params) throws HttpException, ApiException {
        return loadBuildParam((Void[]) params);
    }
}
