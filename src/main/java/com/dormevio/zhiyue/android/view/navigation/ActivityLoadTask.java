/*
 * Runs on the AsyncTask worker thread and reaches the application through the runnable that
 * created it. The two calls run in order, each in its own try block, so a failed startup query
 * does not stop the count request.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * The menu screen's delayed startup work: the app's startup query, then the portal's new-item
 * counts. A failed query is dropped: the next start asks again.
 */
class ActivityLoadTask extends AsyncTask<Void, Void, Void> {
    final ActivityTaskRunnable runnable;

    ActivityLoadTask(ActivityTaskRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ZhiyueApplication application = runnable.application;
        // Exceptions are swallowed and the task returns null, so the caller gets no signal of
        // failure.
        try {
            application.getModel().appStartup("build;version;user;navi;counts;itemsnew;resnew;task", false,
                    application.isHnavEnabled(), application.isNaviStyleOne());
        } catch (Exception e) {
        }
        try {
            application.getModel().getAppPortalItemsNewManager().getNew(false, false);
        } catch (Exception e) {
        }
        return null;
    }
}
