/*
 * Queries the signed-in user from the server in the background and calls success on the main
 * thread only when a user came back; failures are not reported.
 */
package com.dormevio.zhiyue.android.view.order;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * Loads the signed-in user from the server and reports success when there is one.
 */
public class UserInfoTask extends AsyncTask<Void, Void, User> {
    final Activity activity;
    LoadCallback callback;

    public UserInfoTask(Activity activity) {
        this.activity = activity;
    }

    public UserInfoTask setCallback(LoadCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected User doInBackground(Void... params) {
        // The model is reached through the activity, so the task keeps the activity until it runs.
        ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();
        try {
            return application.getModel().queryUser(FetchPolicy.REMOTE, application.isHnavEnabled(),
                    application.isNaviStyleOne());
        } catch (Exception e) {
            // Any exception is swallowed and treated like no user, so the callback simply stays
            // silent.
            return null;
        }
    }

    @Override
    protected void onPostExecute(User user) {
        // Without a callback the query still runs, and its result is used only to decide whether
        // to call success.
        if (callback != null && user != null) {
            callback.success();
        }
    }

    public interface LoadCallback {
        void success();
    }
}
