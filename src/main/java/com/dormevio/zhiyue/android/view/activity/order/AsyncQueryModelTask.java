/*
 * Wraps a ModelQuery in an anonymous AsyncQueryTask. onPreExecute calls query.onBegin and may open
 * the dialog, the query step stores the value of query.query() in the QueryResult, and
 * onPostExecute closes the dialog before passing the result to the base class.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.ProgressDialog;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Runs a query on the app's model off the main thread and hands its answer to the callback. The
 * query's onBegin runs first on the main thread; with showProgress set, a progress dialog with the
 * message stays up while the query runs.
 */
class AsyncQueryModelTask {

    abstract static class ModelQuery<T> {
        final ZhiyueModel model;
        final Activity activity;

        ModelQuery(ZhiyueModel model, Activity activity) {
            this.model = model;
            this.activity = activity;
        }

        /**
         * Empty by default; a subclass overrides it for work that must happen on the main thread
         * before the query starts.
         */
        void onBegin() {
        }

        /**
         * May throw, and its return value becomes result.result.
         */
        abstract T query() throws Exception;
    }

    static <T> void execute(AsyncQueryTask.QueryCallback<T> callback, final String message,
                            final boolean showProgress, final ModelQuery<T> query) {
        new AsyncQueryTask<T>() {
            ProgressDialog progress;

            @Override
            protected void onPreExecute() {
                query.onBegin();
                if (showProgress) {
                    progress = ProgressDialog.show(query.activity, null, message);
                }
                super.onPreExecute();
            }

            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = query.query();
            }

            @Override
            protected void onPostExecute(QueryResult result) {
                // progress stays null when showProgress is false, so the check skips dismissing a
                // dialog that was never shown.
                if (progress != null) {
                    progress.dismiss();
                }
                super.onPostExecute(result);
            }
        }.setCallback(callback).execute();
    }
}
