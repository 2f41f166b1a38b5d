/*
 * Both loads build an anonymous LoadTask whose load fills a ContribLoadResult on a background
 * thread. LoadTask turns any exception into result.e and passes the whole result, with the policy
 * it was given, to the callback on the main thread. loadContribs reads the first page under the
 * caller's policy and counts it. loadMoreContribs asks the manager for the next page, keeps the
 * count it returns, then reads back the list the manager holds for that type.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.service.ContribService.ContribType;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;

/**
 * Loads the user's contributions of a type off the main thread: the first page under a fetch
 * policy, or the next page added to it; the callback gets the list, the page's count and any
 * failure on the main thread.
 */
public class ContribLoader {

    final ZhiyueModel zhiyueModel;

    public ContribLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void loadContribs(final String userId, final ApiCachePolicy.FetchPolicy policy, final ContribType type,
                             ContribLoadCallback callback) {
        new LoadTask(policy, callback) {
            @Override
            void load(ContribLoadResult result) throws Exception {
                result.contribList = zhiyueModel.getContribManagers().queryNewContribList(userId, policy, type,
                        null, null);
                // The count is the list size, or 0 when the manager returns null; a first page of
                // 15 gives count 15.
                result.count = result.contribList != null ? result.contribList.size() : 0;
            }
        }.execute();
    }

    public void loadMoreContribs(final String userId, final ContribType type, ContribLoadCallback callback) {
        // The callback receives REMOTE as the policy for every next-page result.
        new LoadTask(ApiCachePolicy.FetchPolicy.REMOTE, callback) {
            @Override
            void load(ContribLoadResult result) throws Exception {
                // The more-query must run before getContribList so the list read back already has
                // the new page. The count is the manager's return value, not the list size: 15
                // held plus 10 new gives count 10 and a list of 25.
                result.count = zhiyueModel.getContribManagers().queryMoreContribList(userId, type, null, null);
                result.contribList = zhiyueModel.getContribManagers().getContribList(type);
            }
        }.execute();
    }

    abstract static class LoadTask extends AsyncTask<Void, Void, ContribLoadResult> {
        final ApiCachePolicy.FetchPolicy policy;
        final ContribLoadCallback callback;

        LoadTask(ApiCachePolicy.FetchPolicy policy, ContribLoadCallback callback) {
            this.policy = policy;
            this.callback = callback;
        }

        abstract void load(ContribLoadResult result) throws Exception;

        @Override
        protected void onPreExecute() {
            callback.onLoadStart();
        }

        @Override
        protected ContribLoadResult doInBackground(Void... params) {
            ContribLoadResult result = new ContribLoadResult();
            try {
                load(result);
            } catch (Exception e) {
                // The result is still returned, so the callback always runs, with e set and any
                // fields load had filled before it threw.
                result.e = e;
            }
            return result;
        }

        @Override
        protected void onPostExecute(ContribLoadResult result) {
            callback.onResult(policy, result);
        }
    }

    /**
     * Screens implement the pair as onLoadStart and onResult, or as onLoadStarted and
     * onLoadFinished.
     */
    public interface ContribLoadCallback {
        /**
         * onLoadStart forwards to onLoadStarted and onResult to onLoadFinished, so a screen may
         * override either pair; overriding a first name without calling on skips its second.
         */
        default void onLoadStart() {
            onLoadStarted();
        }

        default void onResult(ApiCachePolicy.FetchPolicy policy, ContribLoadResult result) {
            onLoadFinished(policy, result);
        }

        default void onLoadStarted() {
        }

        default void onLoadFinished(ApiCachePolicy.FetchPolicy policy, ContribLoadResult result) {
        }
    }

    public static class ContribLoadResult {
        public ContribList contribList;
        public int count;
        public Exception e;
    }
}
