/*
 * One-shot task: delete stores the callback and executes it. The model then removes the comment on
 * a background thread. Finally onPostExecute hands the callback the caught exception or the
 * returned ActionMessage, with the other left null.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Removes one comment off the main thread and hands the server's message to the callback on the
 * main thread.
 */
public class CommentDeleter extends AsyncTask<Void, Void, ActionMessage> {
    final ZhiyueModel zhiyueModel;
    final String commentId;
    DeleteCallback callback;
    Exception error;

    public CommentDeleter(ZhiyueModel zhiyueModel, String commentId) {
        this.zhiyueModel = zhiyueModel;
        this.commentId = commentId;
    }

    public void delete(DeleteCallback callback) {
        this.callback = callback;
        // The callback is stored before execute so onPostExecute sees it; calling delete twice on
        // one instance makes AsyncTask throw IllegalStateException.
        execute();
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        try {
            return zhiyueModel.userRemoveComment(commentId);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(ActionMessage message) {
        if (callback != null) {
            callback.handle(error, message);
        }
    }

    public interface DeleteCallback {
        void handle(Exception e, ActionMessage message);
    }
}
