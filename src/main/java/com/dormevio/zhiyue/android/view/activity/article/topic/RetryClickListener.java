/*
 * Retry button handler for the error footer that TopicListCallback adds; it calls setRefreshing on
 * the owner's list controller.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final TopicListCallback callback;

    RetryClickListener(TopicListCallback topicListCallback) {
        this.callback = topicListCallback;
    }

    @Override
    public void onClick(View v) {
        callback.owner.listController.setRefreshing();
    }
}
