/*
 * Retries from the load-failed state by reloading the article, then sets the failed view's state
 * to VISIBLE with true.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

class ReloadCallback implements LoadFailedHandler.GrabCallback {
    final ArticleForumActivity activity;

    ReloadCallback(ArticleForumActivity articleForumActivity) {
        activity = articleForumActivity;
    }

    @Override
    public void onRetry() {
        activity.loadArticle();
        activity.loadFailedView.setState(View.VISIBLE, true);
    }
}
