/*
 * Retries a failed grab load by reloading the winner list, then sets the failed view's state to
 * VISIBLE with a true flag.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

class ArticleGrabResultCallback implements LoadFailedHandler.GrabCallback {
    final ArticleForumNewActivity activity;

    ArticleGrabResultCallback(ArticleForumNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadWinnerList();
        activity.grabLoadFailedView.setState(View.VISIBLE, true);
    }
}
