/*
 * One run calls the model's logout with the current city and navigation settings. Logout returns
 * the AppStartup for the anonymous session, and that result, or the caught exception, reaches the
 * callback on the main thread.
 */
package com.dormevio.zhiyue.android.view.order;

import android.content.Context;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;

/**
 * Logs the user out, as after a ban or when the user asks, and starts the app anonymously.
 */
public class BanNoticeTask extends AsyncTask<Void, Void, AppStartup> {
    final Context context;
    StartupCallbacks.AppStartupCallback callback;
    Exception error;

    public BanNoticeTask(Context context) {
        this.context = context;
    }

    /**
     * Must be set before execute, because the callback is read only in onPostExecute.
     */
    public BanNoticeTask setCallback(StartupCallbacks.AppStartupCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected AppStartup doInBackground(Void... params) {
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        try {
            return application.getModel().logout(application.getCity(), application.isHnavEnabled(),
                    application.isNaviStyleOne());
        } catch (Exception e) {
            // Kept in a field because doInBackground can return only the AppStartup; on failure
            // the callback gets a null startup together with this error.
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(AppStartup startup) {
        if (callback != null) {
            callback.onResult(startup, error);
        }
    }
}
