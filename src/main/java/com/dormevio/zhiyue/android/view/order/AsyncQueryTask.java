/*
 * Subclasses fill the QueryResult inside query(). The base class turns any thrown exception into a
 * field, so failures reach the callback by the same path as results. The call order is setCallback
 * and then execute: onBegin fires on the main thread before the background work, and handle fires
 * after it.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

/**
 * Runs query() off the main thread and hands its result, count and exception to the callback
 * on the main thread.
 */
public abstract class AsyncQueryTask<T> extends AsyncTask<Object, Void, AsyncQueryTask<T>.QueryResult> {

    private QueryCallback<T> callback;

    public AsyncQueryTask<T> setCallback(QueryCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    protected abstract void query(QueryResult result) throws Exception;

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onBegin();
        }
    }

    @Override
    protected QueryResult doInBackground(Object... params) {
        // Fresh for each run: count stays 0 and result stays null unless query sets them, and e
        // stays null on success.
        QueryResult result = new QueryResult();
        try {
            query(result);
        } catch (Exception e) {
            result.e = e;
        }
        return result;
    }

    @Override
    protected void onPostExecute(QueryResult result) {
        if (callback != null) {
            callback.handle(result.e, result.result, result.count);
        }
    }

    /**
     * An inner class, so each instance is tied to its enclosing task and shares its T.
     */
    public class QueryResult {
        public T result;
        public int count;
        public Exception e;
    }

    public interface QueryCallback<T> {
        void onBegin();

        void handle(Exception e, T result, int count);
    }
}
