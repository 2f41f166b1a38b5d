/*
 * AsyncTask that fetches inform reasons through the application model in doInBackground and hands
 * the list to an optional OptionsLoadCallback on the main thread.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;

import java.util.List;

/**
 * Loads the inform reasons from the server for InformActivity. A failed load hands the callback
 * null.
 */
class OptionsLoadAction extends AsyncTask<Void, Void, List<String>> {
    final InformActivity activity;
    OptionsLoadCallback callback;

    OptionsLoadAction(InformActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns this, so setting the callback and calling execute can be chained in one expression.
     */
    OptionsLoadAction setCallback(OptionsLoadCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        try {
            return activity.app.getModel().informReasons();
        } catch (Exception e) {
            // Any exception becomes null, which the callback treats the same as no options.
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<String> options) {
        if (callback != null) {
            callback.onLoaded(options);
        }
    }
}
