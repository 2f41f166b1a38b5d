/*
 * Runs message queries for one user and type on an AsyncTask and reports back on the main thread.
 * load and loadMore each wrap their query in a Loader and hand it to start. start builds the task,
 * keeps it in task and executes it. onBeginLoad fires before the query, and onLoadComplete fires
 * after it with the policy and a Result. Only the newest task is kept, so getStatus and cancelTask
 * act on the latest load.
 */
package com.dormevio.zhiyue.android.view.async;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.message.Messages;

/**
 * Loads the user's messages of a type off the main thread: the first page under a fetch policy, or
 * the next page added to them. One load runs at a time; its status can be read and it can be
 * cancelled.
 */
public class MessageListTask {
    final ZhiyueModel zhiyueModel;
    AsyncTask<Void, Void, Result> task;

    public MessageListTask(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void load(final String userId, final ApiCachePolicy.FetchPolicy policy, final String type,
                     Callback callback) {
        start(policy, callback, new Loader() {
            @Override
            public Messages load() throws Exception {
                return zhiyueModel.getMessageManagers().grabManager(userId).queryNewUserMessages(policy, type, null);
            }
        });
    }

    public void loadMore(final String userId, final String type, Callback callback) {
        // Loading more always goes to the server, and this policy is also what the callback
        // receives.
        start(ApiCachePolicy.FetchPolicy.REMOTE, callback, new Loader() {
            @Override
            public Messages load() throws Exception {
                zhiyueModel.getMessageManagers().grabManager(userId).queryMoreUserMessage(type, null);
                // The value handed back is the manager's list for the type, read after the
                // more-query, not what the more-query itself returned.
                return zhiyueModel.getMessageManagers().grabManager(userId).getUserMessages(type);
            }
        });
    }

    /**
     * The status of the last load, FINISHED when none was started.
     */
    public AsyncTask.Status getStatus() {
        return task != null ? task.getStatus() : AsyncTask.Status.FINISHED;
    }

    public void cancelTask(boolean mayInterrupt) {
        if (task != null) {
            task.cancel(mayInterrupt);
        }
    }

    void start(final ApiCachePolicy.FetchPolicy policy, final Callback callback, final Loader loader) {
        task = new AsyncTask<Void, Void, Result>() {
            @Override
            protected void onPreExecute() {
                callback.onBeginLoad();
            }

            @Override
            protected Result doInBackground(Void... params) {
                Result result = new Result();
                try {
                    // Any exception from the loader lands in result.exception with messages left
                    // null, so the callback must check both fields rather than expect a throw.
                    result.messages = loader.load();
                } catch (Exception e) {
                    result.exception = e;
                }
                return result;
            }

            @Override
            protected void onPostExecute(Result result) {
                // This is not reached for a cancelled task, because AsyncTask then calls
                // onCancelled instead, so a cancelled load never reports completion.
                callback.onLoadComplete(policy, result);
            }
        };
        task.execute();
    }

    interface Loader {
        Messages load() throws Exception;
    }

    public interface Callback {
        void onBeginLoad();

        void onLoadComplete(ApiCachePolicy.FetchPolicy policy, Result result);
    }

    public static class Result {
        public Messages messages;
        public Exception exception;
    }
}
