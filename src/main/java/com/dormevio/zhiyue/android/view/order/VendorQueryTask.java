/*
 * Runs queryUser with LOCAL_FIRST in the background only for its effect on the model, discarding
 * the returned user, and then calls success on the main thread.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;

/**
 * Reads the signed-in user, with the vendors bound to it, off the main thread before the splash
 * goes on; the callback then finds the user, or none, in the model.
 */
public class VendorQueryTask extends AsyncTask<Void, Void, Void> {

    final ZhiyueApplication application;
    VendorCallback callback;

    public VendorQueryTask(ZhiyueApplication application) {
        this.application = application;
    }

    public VendorQueryTask setCallback(VendorCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            application.getModel().queryUser(ApiCachePolicy.FetchPolicy.LOCAL_FIRST, application.isHnavEnabled(),
                    application.isNaviStyleOne());
        } catch (Exception e) {
            // Without a user the callback offers the login.
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // success is called whether the query succeeded or threw, so the callback must check the
        // model itself to tell which happened.
        if (callback != null) {
            callback.success();
        }
    }

    public interface VendorCallback {
        void success();
    }
}
