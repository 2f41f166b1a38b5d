/*
 * Checks whether the server offers a newer app version than the installed one and reports the
 * outcome through a VersionCheckCallback. The constructor parses the installed version name into a
 * double; checkVersion starts a VersionQueryTask, which calls zhiyueModel.appVerion() in
 * doInBackground and passes its VersionQueryResult to handleResult from onPostExecute. A found
 * update raises currentVersion, so a later check against the same server version reports no
 * update. setCallback should be called before checkVersion, since with no callback the result is
 * only logged.
 */
package com.dormevio.zhiyue.android.update;

import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

public class VersionChecker {

    final ZhiyueModel zhiyueModel;
    double currentVersion;

    VersionCheckCallback callback;

    public VersionChecker(ZhiyueModel zhiyueModel, Context context) {
        this.zhiyueModel = zhiyueModel;
        this.currentVersion = parseVersion(SystemManagers.getVersionName(context));
    }

    /**
     * Returns this so the call can be chained, as in new VersionChecker(model,
     * context).setCallback(cb).checkVersion().
     */
    public VersionChecker setCallback(VersionCheckCallback callback) {
        this.callback = callback;
        return this;
    }

    public void checkVersion() {
        Logger.d("VersionChecker", "check new version, old version = " + currentVersion);
        // parseVersion returns -1 for a null or unparseable name, so in that case no query is
        // started.
        if (currentVersion > 0) {
            new VersionQueryTask(zhiyueModel).execute();
        }
    }

    /**
     * Any parse failure, such as a non-numeric part like "2.9-beta", is caught and gives -1.
     */
    private static double parseVersion(String currentVersion) {
        try {
            if (currentVersion != null) {
                String version = normalizeVersion(currentVersion).trim();
                int dot = version.indexOf(".");
                String major = dot == -1 ? version : version.substring(0, dot);
                String minor = dot == -1 ? "0" : version.substring(dot + 1);
                // Multiplying by 2147483648.0 makes major outweigh any non-negative int minor;
                // e.g. "2.10.3" becomes "2.10", then 2 * 2147483648 + 10 = 4294967306.
                return Integer.parseInt(major) * (Integer.MAX_VALUE + 1.0) + Integer.parseInt(minor);
            }
        } catch (Exception e) {
        }

        return -1;
    }

    // keeps only "major.minor" so the version can be parsed into a comparable number
    private static String normalizeVersion(String currentVersion) {
        int firstIdx = currentVersion.indexOf(".");
        if (firstIdx != -1) {
            int secondIdx = currentVersion.indexOf(".", firstIdx + 1);
            if (secondIdx != -1) {
                currentVersion = currentVersion.substring(0, secondIdx);
            }
        }
        return currentVersion;
    }

    private class VersionQueryResult {

        final Boolean hasNewVersion;
        final AppVersion appVersion;
        final Exception error;

        private VersionQueryResult(Boolean hasNewVersion, AppVersion appVersion, Exception error) {
            this.hasNewVersion = hasNewVersion;
            this.appVersion = appVersion;
            this.error = error;
        }

    }

    private class VersionQueryTask extends BaseAsyncTask<Void, Integer, VersionQueryResult> {
        final ZhiyueModel zhiyueModel;

        private VersionQueryTask(ZhiyueModel zhiyueModel) {
            this.zhiyueModel = zhiyueModel;
        }

        @Override
        protected VersionQueryResult doInBackground(Void... params) {
            return queryVersion(params);
        }

        @Override
        protected void onPostExecute(VersionQueryResult result) {
            handleResult(result);
        }

        /**
         * Network or parse exceptions are caught and carried in the result instead of thrown; a
         * null or blank server version yields hasNewVersion false with no error.
         */
        protected VersionQueryResult queryVersion(Void... params) {
            AppVersion appVersion = null;
            Exception error = null;
            try {
                appVersion = zhiyueModel.appVerion();

                Logger.d("VersionChecker", "query app version");

                if (appVersion != null && StringUtils.isNotBlank(appVersion.getVersion())) {
                    double newVersion = parseVersion(appVersion.getVersion());
                    Logger.d("VersionChecker", "query app version, newVersion = " + newVersion);

                    // Raising currentVersion means a later check against the same server version
                    // reports no update. Major and minor are compared as integers, so "2.10"
                    // parses above "2.9".
                    double oldVersion = currentVersion;
                    if (oldVersion < newVersion)
                        currentVersion = newVersion;

                    return new VersionQueryResult(oldVersion < newVersion, appVersion, null);
                } else {
                    Logger.d("VersionChecker", "no new version");
                }

            } catch (Exception e) {
                error = e;
                Logger.d("VersionChecker", "query app version " + e);
            }

            return new VersionQueryResult(false, appVersion, error);
        }

        /**
         * A task cancelled after finding an update falls through to onNoUpdate, even though
         * currentVersion was already raised. Otherwise onError is chosen whenever an error was
         * captured, and onNoUpdate when none was.
         */
        protected void handleResult(VersionQueryResult result) {
            super.onPostExecute(result);

            if (result.hasNewVersion
                    && result.appVersion != null
                    && callback != null
                    && !isCancelled()) {
                Logger.d("VersionChecker", "got new version");
                callback.onNewVersion(result.appVersion.getMinVer(),
                        result.appVersion.getUrl(),
                        result.appVersion.getVersion(),
                        result.appVersion.getChanges());
            } else {
                Logger.d("VersionChecker", "no new version");

                if (callback != null) {
                    if (result.error != null) {
                        callback.onError(result.error);
                    } else {
                        callback.onNoUpdate();
                    }
                }
            }
        }

    }

    public interface VersionCheckCallback {

        void onNoUpdate();

        void onNewVersion(String minVer, String url, String newVersion, String changes);

        void onError(Exception error);

    }

}
