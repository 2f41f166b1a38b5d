/*
 * Updates the activity's countdown against a fixed timestamp and asks for the next tick, until the
 * activity's cancel flag is set.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class ArticleTimedRunnable implements Runnable {
    final ArticleForumNewActivity activity;
    final long timestamp;

    ArticleTimedRunnable(ArticleForumNewActivity activity, long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {

        // Once cancel is true, no new post is made, so the chain of ticks ends.
        if (!activity.cancel) {
            activity.updateCountdown(timestamp);
            activity.postCountdown();
        }
    }
}
