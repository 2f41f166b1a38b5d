package com.dormevio.zhiyue.android.view.activity.article;

/**
 * After a reload attempt, loads the article again and resets the failure view.
 */
class ReloadCallback implements LoadFailedHandler.GrabCallback {
    final ArticleForumActivity activity;

    ReloadCallback(ArticleForumActivity articleForumActivity) {
        activity = articleForumActivity;
    }

    @Override
    public void onRetry() {
        activity.loadArticle();
        // State 0 is applied after the load call starts.
        activity.loadFailedView.setState(0, true);
    }
}
