/*
 * Fetches a User in the background with a chosen fetch policy and reports to up to two callbacks
 * on the main thread. A null userId selects the signed-in user through queryUser, and any other id
 * goes through the user manager. LoadCallback hears the start and every outcome, while
 * SuccessCallback fires only when a user came back.
 */
package com.dormevio.zhiyue.android.view.order;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * Loads one user's profile, or, made from an activity, the signed-in user, off the main thread.
 */
public class UserInfoLoadTask extends AsyncTask<Void, Void, User> {
    final ZhiyueModel zhiyueModel;
    final String userId;
    final FetchPolicy fetchPolicy;
    LoadCallback callback;
    TaskCallbacks.SuccessCallback successCallback;
    /**
     * Holds the exception of a failed load and stays null on success.
     */
    Exception error;

    public UserInfoLoadTask(ZhiyueModel zhiyueModel, String userId) {
        this(zhiyueModel, userId, FetchPolicy.REMOTE);
    }

    public UserInfoLoadTask(ZhiyueModel zhiyueModel, String userId, FetchPolicy fetchPolicy) {
        this.zhiyueModel = zhiyueModel;
        this.userId = userId;
        this.fetchPolicy = fetchPolicy;
    }

    public UserInfoLoadTask(Activity activity) {
        // userId is null here, and that is what makes doInBackground load the signed-in user; the
        // model comes from the activity's application.
        this(((ZhiyueApplication) activity.getApplication()).getModel(), null, FetchPolicy.REMOTE);
    }

    public UserInfoLoadTask setCallback(LoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public UserInfoLoadTask setCallback(TaskCallbacks.SuccessCallback callback) {
        this.successCallback = callback;
        return this;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onBeginLoad();
        }
    }

    @Override
    protected User doInBackground(Void... params) {
        try {
            if (userId == null) {
                // The navigation flags are read from the application singleton, not from the
                // activity passed to the constructor.
                ZhiyueApplication application = ZhiyueApplication.getInstance();
                return zhiyueModel.queryUser(fetchPolicy, application.isHnavEnabled(), application.isNaviStyleOne());
            }
            return zhiyueModel.getUserManager().getUser(userId, fetchPolicy);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(User user) {
        if (callback != null) {
            callback.handle(error, user);
        }
        // The two callbacks are independent. With both set, handle runs first, and success follows
        // only if the user is non-null.
        if (successCallback != null && user != null) {
            successCallback.success();
        }
    }

    public interface LoadCallback {
        void onBeginLoad();

        void handle(Exception e, User user);
    }
}
