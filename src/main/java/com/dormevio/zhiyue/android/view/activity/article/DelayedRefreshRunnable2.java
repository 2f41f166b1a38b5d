/*
 * Reloads the activity's comment list, passing 2, whenever it is run.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class DelayedRefreshRunnable2 implements Runnable {
    final ArticleForumActivity activity;

    DelayedRefreshRunnable2(ArticleForumActivity articleForumAcitivity) {
        activity = articleForumAcitivity;
    }

    @Override
    public void run() {
        activity.commentList.reload(2);
    }
}
