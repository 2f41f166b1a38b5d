package com.dormevio.zhiyue.android.view.navigation;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * The menu screen's delayed startup work: the app's startup query, then the portal's new-item
 * counts. A failed startup query is dropped so the counts are still refreshed.
 */
class ActivityLoadTask extends AsyncTask<Void, Void, Void> {
    final ActivityTaskRunnable runnable;

    ActivityLoadTask(ActivityTaskRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ZhiyueApplication application = runnable.application;
        try {
            application.getModel().appStartup("build;version;user;navi;counts;itemsnew;resnew;task", false,
                    application.isWifiOnly(), application.isSoundOn());
        } catch (Exception e) {
        }
        application.getModel().getAppPortalItemsNewManager().getNew(false, false);
        return null;
    }
}
