/*
 * Fetches the next page of discovered groups through DiscoverGroupManager.queryMore in the
 * background, and wraps it in LoadCallback.onBeginLoad before and onLoaded after, both on the main
 * thread. setCallback must be called before execute, because onPreExecute reads the callback
 * first.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.manager.DiscoverGroupManager;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;

/**
 * Loads the next page of discovered groups of one type off the main thread and reports the
 * number of groups it added on the main thread.
 */
public class DiscoverGroupLoader extends AsyncTask<Void, Void, Integer> {
    final DiscoverGroupManager groupManager;
    final DiscoverType type;
    LoadTask.LoadCallback callback;
    Exception error;

    public DiscoverGroupLoader(DiscoverGroupManager groupManager, DiscoverType type) {
        this.groupManager = groupManager;
        this.type = type;
    }

    public DiscoverGroupLoader setCallback(LoadTask.LoadCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onBeginLoad();
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // A failure reports a count of 0 with the stored exception, so onLoaded's int parameter is
        // never handed a null.
        try {
            return groupManager.queryMore();
        } catch (Exception e) {
            error = e;
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer count) {
        if (callback != null) {
            callback.onLoaded(error, count);
        }
    }
}
