/*
 * Receives one page of topics. It shows the list, ends any refresh indicator, appends the page to
 * the topic adapter and updates the load-more state.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class TopicCallback implements AsyncQueryTask.QueryCallback {

    TopicCallback(SaManager manager, int position) {
        this.manager = manager;
        this.position = position;
    }

    final SaManager manager;
    final int position;

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int token) {
        renderTopic(ex, (SpCallHomeTopic) result, token);
    }

    public void renderTopic(Exception ex, SpCallHomeTopic result, int token) {
        manager.listView.setVisibility(View.VISIBLE);
        // Called before the data check, so a failed or empty query still ends the pull-to-refresh
        // animation.
        manager.listView.onRefreshComplete();

        if (result != null && result.getData() != null) {
            // The page number is passed along, so the adapter can tell the first page from later
            // ones.
            manager.topicAdapter.appendTopics(result.getData(), position);
        }

        // Called even when the result is null, so the manager's load-more state is updated whether
        // or not the query returned data.
        manager.updateLoadMore(result);
    }
}
