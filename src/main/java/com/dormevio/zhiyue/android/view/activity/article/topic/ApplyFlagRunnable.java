/*
 * Runnable that defers a list load, calling owner.loadList with the flag captured at construction
 * when it runs.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

class ApplyFlagRunnable implements Runnable {
    final boolean flag;

    final TopicPageController owner;

    ApplyFlagRunnable(TopicPageController topicPageController, boolean flag) {

        this.owner = topicPageController;
        this.flag = flag;
    }

    @Override
    public void run() {
        owner.loadList(flag);
    }
}
