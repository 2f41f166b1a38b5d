/*
 * Fetches clips on the worker thread with the REMOTE policy, through the controller that the
 * runnable holds. onPostExecute runs on the UI thread and rebinds the menu only after a successful
 * fetch.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/**
 * Fetches the app's clips from the server and then rebinds the side menu; a failed fetch leaves the
 * menu as it is.
 */
class MenuRefreshTask extends AsyncTask<Void, Void, ClipMetaList> {
    final MenuRefreshRunnable runnable;

    MenuRefreshTask(MenuRefreshRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected ClipMetaList doInBackground(Void... params) {
        MainMenuController controller = runnable.controller;
        try {
            return controller.zhiyueModel.getAppClips(FetchPolicy.REMOTE,
                    controller.application.isHnavEnabled(), controller.application.isNaviStyleOne());
        } catch (Exception e) {
            // Any exception becomes null, which onPostExecute reads as failure.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ClipMetaList clips) {
        if (clips != null) {
            // The fetched list is not passed on; refreshMenu takes no arguments.
            runnable.controller.refreshMenu();
        }
    }
}
