/*
 * A subclass supplies doAction, and setCallback must come before execute, because onPreExecute
 * already reads the callback. An exception from doAction is kept and delivered beside a null
 * message.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Runs one server action off the main thread and hands its message or error to the callback on
 * the main thread.
 */
public abstract class ActionTask extends AsyncTask<Void, Void, ActionMessage> {

    private ActionCallback callback;
    /**
     * Set only in doInBackground and read in onPostExecute, so each task instance reports one run.
     */
    private Exception error;

    public ActionTask setCallback(ActionCallback callback) {
        this.callback = callback;
        return this;
    }

    protected abstract ActionMessage doAction() throws Exception;

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onBegin();
        }
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        try {
            return doAction();
        } catch (Exception e) {
            error = e;
            // A failure gives a null message, so the callback tells errors apart by a non-null
            // exception.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ActionMessage message) {
        if (callback != null) {
            callback.handle(error, message);
        }
    }

    public interface ActionCallback {
        void onBegin();

        void handle(Exception e, ActionMessage message);
    }
}
