/*
 * Runnable that turns on the loading state of the activity held by its ArticlePublishCallback
 * owner.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

class RefreshRunnable implements Runnable {

    final ArticlePublishCallback owner;

    RefreshRunnable(ArticlePublishCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.setLoading(true);
    }
}
