/*
 * Starts the next page of starred articles through MyTopicFragment.loadMore when the list reaches
 * its end. onLoadFinished arms it by passing a new instance to setMore.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class MyTopicLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final MyTopicFragment fragment;

    MyTopicLoadMoreListener(MyTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadMore() {
        boolean handled = false;

        // No load starts while refreshing or already loading, so loads never overlap. Returning
        // false tells the list that nothing started.
        if (!fragment.listView.isRefreshing() && !fragment.listView.isLoadingMore()) {
            handled = true;
            fragment.loadMore();
        }
        return handled;
    }
}
