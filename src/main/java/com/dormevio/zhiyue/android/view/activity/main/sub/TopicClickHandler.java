/*
 * Opens the topic list screen when a tile in the adapter's subject pager is tapped. It passes the
 * topic's subject and clip ids, the source "other" and 0, and ignores a null topic.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.controller.ViewPagerGridViewController;

class TopicClickHandler implements ViewPagerGridViewController.TopicClickListener {
    final SecondHandAdapter adapter;

    TopicClickHandler(SecondHandAdapter secondHandAdapter) {
        this.adapter = secondHandAdapter;
    }

    @Override
    public void onTopicClick(TopicListBean topic) {
        if (topic != null) {
            TopicListActivity.start(adapter.host.context, topic.getSubjectId(), topic.getClipId(), "other", 0);
        }
    }
}
