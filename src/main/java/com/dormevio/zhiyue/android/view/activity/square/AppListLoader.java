/*
 * Each public method starts a new LoadTask that calls onLoadStart, asks PortalAppsManager for apps
 * in doInBackground and hands one AppListLoadResult to onLoadResult. load uses LOCAL_FIRST and
 * reload uses REMOTE_ONLY, both through getNew, while loadMore calls getMore and then reads the
 * manager's current list. Nothing here tracks or cancels earlier tasks, so a caller that starts
 * several gets one result per task.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.manager.PortalAppsManager;
import com.dormevio.zhiyue.android.model.meta.app.AppInfos;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/**
 * Loads the portal app list off the UI thread: a first load that prefers the cache, a reload from
 * the server and the next page.
 */
public class AppListLoader {

    public interface AppListLoadCallback {
        void onLoadStart();

        void onLoadResult(AppListLoadResult result);
    }

    public static class AppListLoadResult {
        public Exception exception;
        public AppInfos appInfos;
        /**
         * For loadMore this is what getMore returns; for load and reload it is the number of items
         * fetched, or 0 when getNew returned null.
         */
        public int count;
    }

    final PortalAppsManager portalAppsManager;

    public AppListLoader(PortalAppsManager portalAppsManager) {
        this.portalAppsManager = portalAppsManager;
    }

    public void load(AppListLoadCallback callback) {
        new LoadTask(callback, ApiCachePolicy.FetchPolicy.LOCAL_FIRST, false).execute();
    }

    public void reload(AppListLoadCallback callback) {
        new LoadTask(callback, ApiCachePolicy.FetchPolicy.REMOTE_ONLY, false).execute();
    }

    public void loadMore(AppListLoadCallback callback) {
        // The fetch policy stays null because the more branch never reads it.
        new LoadTask(callback, null, true).execute();
    }

    class LoadTask extends BaseAsyncTask<Void, Void, AppListLoadResult> {
        final AppListLoadCallback callback;
        final ApiCachePolicy.FetchPolicy fetchPolicy;
        final boolean more;

        LoadTask(AppListLoadCallback callback, ApiCachePolicy.FetchPolicy fetchPolicy, boolean more) {
            this.callback = callback;
            this.fetchPolicy = fetchPolicy;
            this.more = more;
        }

        @Override
        protected void onPreExecute() {
            callback.onLoadStart();
        }

        @Override
        protected AppListLoadResult doInBackground(Void... params) {
            AppListLoadResult result = new AppListLoadResult();
            try {
                if (more) {
                    result.count = portalAppsManager.getMore("");
                    result.appInfos = portalAppsManager.getPortalApps();
                } else {
                    result.appInfos = portalAppsManager.getNew(fetchPolicy, "");
                    // If computing the count throws, appInfos is already set when exception is
                    // filled in, so callers should check exception before using the data.
                    result.count = result.appInfos == null ? 0 : result.appInfos.items().size();
                }
            } catch (Exception e) {
                result.exception = e;
            }
            return result;
        }

        @Override
        protected void onPostExecute(AppListLoadResult result) {
            callback.onLoadResult(result);
        }
    }
}
