/*
 * Deletes one item for the current user by running zhiyueModel.userRemoveItem on a background
 * AsyncTask, then passes any error and the server's ActionMessage to a ResultCallback on the main
 * thread. Each send call starts a new task.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Removes one of the user's items off the main thread and hands the server's message to the
 * callback on the main thread.
 */
public class DeleteLinkRequest {
    final ZhiyueModel zhiyueModel;
    final String itemId;

    public DeleteLinkRequest(ZhiyueModel zhiyueModel, String itemId) {
        this.zhiyueModel = zhiyueModel;
        this.itemId = itemId;
    }

    public void send(final ResultCallback callback) {
        new AsyncTask<Void, Void, ActionMessage>() {
            // Set only when the removal throws; the task then returns null, so the callback sees a
            // non-null error with a null message.
            Exception error;

            @Override
            protected ActionMessage doInBackground(Void... params) {
                try {
                    return zhiyueModel.userRemoveItem(itemId);
                } catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ActionMessage message) {
                // With a null callback the removal request still runs, but no one hears the
                // outcome.
                if (callback != null) {
                    callback.handle(error, message);
                }
            }
        }.execute();
    }

    public static class DeleteCallback {
    }

    public interface ResultCallback {
        void handle(Exception e, ActionMessage message);
    }
}
