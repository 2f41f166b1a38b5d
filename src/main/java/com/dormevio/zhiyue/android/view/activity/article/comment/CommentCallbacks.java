/*
 * Groups the three callback interfaces through which the comment lists report back to their
 * screen; the outer class itself holds no state or behaviour.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

/**
 * What a comment list tells its screen: a reply was asked for, a comment was deleted, the
 * comment input was collapsed.
 */
public class CommentCallbacks {

    public interface ArticleReplyCallback {
        void replyTo(String commentId, String userName);
    }

    public interface CommentDeletedCallback {
        void onDeleted();
    }

    public interface CommentActionCallback {
        void onInputCollapsed();
    }
}
