/*
 * Deferred task that calls ZhiyueApplication.resumeApp only if owner.isActive is still true when
 * it runs; otherwise it does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.ZhiyueApplication;

class DelayedRefreshRunnable implements Runnable {

    final TopicPageController owner;

    DelayedRefreshRunnable(TopicPageController topicPageController) {
        this.owner = topicPageController;
    }

    @Override
    public void run() {
        if (owner.isActive) {
            ZhiyueApplication.getInstance().resumeApp();
        }
    }
}
