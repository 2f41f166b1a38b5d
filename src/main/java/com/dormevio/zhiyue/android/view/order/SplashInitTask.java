/*
 * Runs the app startup request on a background thread and reports the outcome to one callback in
 * two stages. onPreExecute calls onBegin on the main thread. doInBackground calls appStartup,
 * stores either the returned AppStartup or the thrown exception in a SplashInitResult, and calls
 * onDataReady or onStartupFailed right there. onPostExecute then passes the same result object to
 * handle on the main thread. The callback must be set before execute, since every stage reads it.
 */
package com.dormevio.zhiyue.android.view.order;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;

/**
 * Starts the app on the server off the main thread and reports the outcome to the splash.
 */
public class SplashInitTask extends AsyncTask<Void, Void, SplashInitTask.SplashInitResult> {

    final Activity activity;
    final ZhiyueApplication application;
    SplashInitTaskCallback callback;

    public SplashInitTask(Activity activity, ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    public SplashInitTask setCallback(SplashInitTaskCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onBegin();
        }
    }

    @Override
    protected SplashInitResult doInBackground(Void... params) {
        SplashInitResult result = new SplashInitResult();
        try {
            // The request asks for the sections named in the semicolon-separated list, and the two
            // navigation flags are read from the application at the moment the task runs.
            result.account = application.getModel().appStartup("build;version;user;navi;counts;itemsnew;resnew;task",
                    false, application.isHnavEnabled(), application.isNaviStyleOne());
        } catch (Exception e) {
            result.error = e;
        }
        // Success depends on account alone, so a null return without an exception also goes to
        // onStartupFailed, with error left null.
        if (callback != null) {
            if (result.account != null) {
                callback.onDataReady(result);
            } else {
                callback.onStartupFailed();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(SplashInitResult result) {
        if (callback != null) {
            callback.handle(result);
        }
    }

    public static class SplashInitResult {
        public AppStartup account;
        public AppStartup logoutResult;
        public Exception error;
    }

    public interface SplashInitTaskCallback {
        void onBegin();

        /**
         * Runs on the task's thread once the startup has succeeded.
         */
        void onDataReady(SplashInitResult result);

        /**
         * Runs on the task's thread when the startup has failed.
         */
        void onStartupFailed();

        void handle(SplashInitResult result);
    }
}
