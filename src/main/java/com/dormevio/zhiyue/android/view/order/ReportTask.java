/*
 * infoComment runs with the id and type given at construction and an empty string as its third
 * argument, and the code of the returned ActionMessage becomes the result.
 */
package com.dormevio.zhiyue.android.view.order;

import android.content.Context;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Reports a post, contribution or comment of the given type off the main thread; the callback gets
 * the server's code on the main thread, -1 when the request failed.
 */
public class ReportTask extends AsyncTask<Void, Void, Integer> {

    final Context context;
    final String id;
    final int type;
    final ZhiyueModel zhiyueModel;
    Callback callback;
    ReportCallback reportCallback;

    public ReportTask(Context context, String id, int type, ZhiyueModel zhiyueModel) {
        this.context = context;
        this.id = id;
        this.type = type;
        this.zhiyueModel = zhiyueModel;
    }

    public ReportTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Both kinds of callback may be set, and each setter keeps one of them. Because both overloads
     * take a single reference, setCallback(null) needs a cast to compile.
     */
    public ReportTask setCallback(ReportCallback callback) {
        this.reportCallback = callback;
        return this;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            ActionMessage message = zhiyueModel.infoComment(id, type, "");
            // A null message and any exception both give -1, so -1 cannot separate a request that
            // threw from a reply with no message.
            return message != null ? message.getCode() : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Callback runs before ReportCallback, each only if it is set, and both get the same code.
        if (callback != null) {
            callback.onResult(result);
        }
        if (reportCallback != null) {
            reportCallback.onReportResult(result);
        }
    }

    public interface Callback {
        void onResult(Integer result);
    }

    public interface ReportCallback {
        void onReportResult(Integer result);
    }
}
