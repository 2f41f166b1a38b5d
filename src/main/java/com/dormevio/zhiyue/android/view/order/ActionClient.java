/*
 * Binds a model and a comment id so the comment's owner can act on it. delete wraps the model's
 * removal call in a one-shot RemoveCommentTask and passes the caller's callback through.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Actions a user takes on one of their comments.
 */
public class ActionClient {
    final ZhiyueModel zhiyueModel;
    final String commentId;

    public ActionClient(ZhiyueModel zhiyueModel, String commentId) {
        this.zhiyueModel = zhiyueModel;
        this.commentId = commentId;
    }

    /**
     * Removes the comment off the main thread and reports the server's message to the callback.
     */
    public void delete(ActionTask.ActionCallback callback) {
        new RemoveCommentTask(zhiyueModel, commentId).setCallback(callback).execute();
    }

    /**
     * Static, so it keeps its own copies of the model and the id rather than reaching the outer
     * instance.
     */
    static class RemoveCommentTask extends ActionTask {
        final ZhiyueModel zhiyueModel;
        final String commentId;

        RemoveCommentTask(ZhiyueModel zhiyueModel, String commentId) {
            this.zhiyueModel = zhiyueModel;
            this.commentId = commentId;
        }

        @Override
        protected ActionMessage doAction() throws Exception {
            return zhiyueModel.userRemoveComment(commentId);
        }
    }

    /**
     * Separate from ActionTask.ActionCallback, which is the type delete takes, and declares no
     * methods.
     */
    public interface ActionCallback {
    }
}
