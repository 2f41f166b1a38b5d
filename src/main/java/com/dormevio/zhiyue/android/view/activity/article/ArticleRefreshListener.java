/*
 * Answers a refresh from the comment list controller by reloading the activity's winner list.
 * Nothing else is reloaded here.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class ArticleRefreshListener implements com.dormevio.zhiyue.android.view.activity.article.comment.CommentListController.RefreshCallback {
    final ArticleForumNewActivity activity;

    ArticleRefreshListener(ArticleForumNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadWinnerList();
    }
}
