/*
 * Connects the comment list controller's refresh callback to the activity, so a refresh requested
 * by the comment list reloads the article through loadArticle.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.comment.CommentListController;

class RefreshListener implements CommentListController.RefreshCallback {
    final ArticleForumActivity activity;

    RefreshListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadArticle();
    }

}
