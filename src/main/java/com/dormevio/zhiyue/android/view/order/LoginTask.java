/*
 * Runs ZhiyueModel.login on a background thread and hands the resulting AppStartup or the
 * exception to the callback on the main thread.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;

/**
 * Logs in with a phone number and its password (the password page's login).
 */
public class LoginTask extends AsyncTask<Void, Void, AppStartup> {
    final ZhiyueApplication application;
    final String phone;
    final String code;
    StartupCallbacks.AppStartupCallback callback;
    Exception error;

    public LoginTask(ZhiyueApplication application, String phone, String code) {
        this.application = application;
        this.phone = phone;
        this.code = code;
    }

    public LoginTask setCallback(StartupCallbacks.AppStartupCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected AppStartup doInBackground(Void... params) {
        try {
            // The third argument is always empty, and both navigation flags are read from the
            // application when the call is made.
            return application.getModel().login(phone, code, "", application.isHnavEnabled(),
                    application.isNaviStyleOne());
        } catch (Exception e) {
            // On failure startup is null and error is set, so the callback gets (null, e).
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
