/*
 * Reloads the activity's comment list, passing 2, whenever it is run.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class DelayedRefreshRunnable implements Runnable {

    final ArticleForumActivity activity;

    DelayedRefreshRunnable(ArticleForumActivity articleForumActivity) {
        activity = articleForumActivity;
    }

    @Override
    public void run() {
        activity.commentList.reload(2);
    }
}
