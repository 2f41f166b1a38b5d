/*
 * A pull-to-refresh listener for the topic list view. Each pull asks the fragment to refresh its
 * topics.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TopicRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyTopicFragment fragment;

    TopicRefreshListener(MyTopicFragment myTopicFragment) {
        this.fragment = myTopicFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.refreshTopics();
    }
}
