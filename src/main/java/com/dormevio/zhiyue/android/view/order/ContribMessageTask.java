/*
 * A one-shot AsyncTask whose path is chosen by more. When false it asks the manager for the first
 * page under the policy. When true it has the manager fetch the next page and then reads back the
 * messages it holds. The listener is told on the main thread before and after, and the result
 * carries the messages or the caught exception.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;
import com.dormevio.zhiyue.android.model.manager.ContribManagers;

import java.util.List;

/**
 * Loads the messages about the user's contributions off the main thread: the first page under the
 * fetch policy, or with more the next page added to them; the listener gets them, or the failure,
 * on the main thread.
 */
public class ContribMessageTask extends AsyncTask<Void, Void, ContribMessageTask.LoadResult> {

    final ApiCachePolicy.FetchPolicy policy;
    final boolean more;
    final ContribManagers contribManagers;
    final LoadResultListener listener;

    public ContribMessageTask(ApiCachePolicy.FetchPolicy policy, boolean more, ContribManagers contribManagers,
                              LoadResultListener listener) {
        this.policy = policy;
        this.more = more;
        this.contribManagers = contribManagers;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onBeginLoad();
    }

    @Override
    protected LoadResult doInBackground(Void... params) {
        LoadResult result = new LoadResult();
        try {
            if (more) {
                // It fetches first, then reads back the manager's list, so the listener gets all
                // messages held, not only the new page; the policy plays no part in this branch.
                contribManagers.queryMoreContribMessage(null, null);
                result.messages = contribManagers.getContribMessage();
            } else {
                result.messages = contribManagers.queryNewContribMessage(policy, null, null);
            }
        } catch (Exception e) {
            // On failure messages stays null, since each branch assigns it last, so the listener
            // has to check e before the list.
            result.e = e;
        }
        return result;
    }

    @Override
    protected void onPostExecute(LoadResult result) {
        listener.onLoadFinished(result);
    }

    public static class LoadResult {
        public List<ContribMessageBvo> messages;
        public Exception e;
    }

    public interface LoadResultListener {
        void onBeginLoad();
        void onLoadFinished(LoadResult result);
    }
}
