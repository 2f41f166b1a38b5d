/*
 * Fires a one-shot view report through the model with no callback, so the caller never learns
 * whether it succeeded.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class ArticleReporter {
    final ZhiyueModel zhiyueModel;

    public ArticleReporter(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Reports a view of the given item to the server off the main thread; a failed report is
     * dropped.
     */
    public void report(String id, String view) {
        // A new task per call, since an AsyncTask instance can run only once.
        new ReportViewTask(zhiyueModel, id, view).execute();
    }

    static class ReportViewTask extends AsyncTask<Void, Void, Void> {
        final ZhiyueModel zhiyueModel;
        final String id;
        final String view;

        ReportViewTask(ZhiyueModel zhiyueModel, String id, String view) {
            this.zhiyueModel = zhiyueModel;
            this.id = id;
            this.view = view;
        }

        /**
         * Runs on a background thread; the Void result means nothing is handed back to the main
         * thread.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                zhiyueModel.adView(id, view);
            } catch (Exception e) {
            }
            return null;
        }
    }
}
