/*
 * Keeps only a reference to the comment activity; having no methods to implement, it passes
 * nothing back to it.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.article.CommentListController;

/**
 * The comment list's listener for CommentActivity; CommentListener has no methods.
 */
class CommentDeleteListener implements CommentListController.CommentListener {
    final CommentActivity activity;

    CommentDeleteListener(CommentActivity activity) {
        this.activity = activity;
    }
}
