/*
 * Runs a Task's submit on a background thread and turns its outcome into a non-null ActionMessage,
 * so thrown exceptions and null results both become code -1. onCanceled fires before submission.
 * After it, on the main thread, the Task's onPostFinished runs first, then the listener's
 * onSuccess or onFailure. A single Callback can fill either role.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import org.apache.http.HttpException;

/**
 * Posts a contribution off the main thread through its task, then tells the task and the status
 * listener on the main thread whether the post succeeded (code 0). A failure always carries a
 * message.
 */
public class DraftUploadTask extends AsyncTask<Void, Void, ActionMessage> {

    final Task task;
    final SendStatusListener listener;

    public DraftUploadTask(Task task, SendStatusListener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        // The listeners mark the draft as uploading and show the uploading notification here.
        if (listener != null) {
            listener.onCanceled();
        }
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        ActionMessage message;
        try {
            // Catching Exception also covers runtime errors from submit, so they reach the
            // listener's failure path instead of ending the task.
            message = task.submit();
        } catch (Exception e) {
            message = new ActionMessage(-1, e.getMessage());
        }
        if (message == null) {
            message = new ActionMessage(-1, "上传结果返回为空");
        }
        return message;
    }

    @Override
    protected void onPostExecute(ActionMessage message) {
        boolean success = message.getCode() == 0;
        // The task hears the result even without a listener, and always before the listener does.
        task.onPostFinished(success, message);
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onSuccess(message);
        } else {
            listener.onFailure(message);
        }
    }

    public interface Task {
        ActionMessage submit() throws HttpException, ApiException;

        void onPostFinished(boolean succeeded, ActionMessage result);
    }

    public interface SendStatusListener {
        void onCanceled();

        void onSuccess(ActionMessage message);

        void onFailure(ActionMessage message);
    }

    /**
     * A screen's callback that serves either as the task (submitArticle, handleResult) or as the
     * status listener (onCancel, onPostSucceeded, onPostFailed), under those names.
     */
    public interface Callback extends Task, SendStatusListener {

        /**
         * Each default passes on to a method under the screen's own name; those do nothing by
         * default, so leaving submitArticle alone yields null, which doInBackground reports as a
         * -1 failure.
         */
        default ActionMessage submit() throws HttpException, ApiException {
            return submitArticle();
        }

        default void onPostFinished(boolean succeeded, ActionMessage result) {
            handleResult(succeeded, result);
        }

        default void onCanceled() {
            onCancel();
        }

        default void onSuccess(ActionMessage message) {
            onPostSucceeded(message);
        }

        default void onFailure(ActionMessage message) {
            onPostFailed(message);
        }

        default ActionMessage submitArticle() throws HttpException, ApiException {
            return null;
        }

        default void handleResult(boolean success, ActionMessage result) {
        }

        default void onCancel() {
        }

        default void onPostSucceeded(ActionMessage result) {
        }

        default void onPostFailed(ActionMessage result) {
        }
    }
}
