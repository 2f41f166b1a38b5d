/*
 * List callback that routes both adapter requests to fragment.loadFollows. onLoadMore passes true
 * with its clearCache flag, while onItemsUpdated passes false for both and does not read the
 * objects list.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

class MyFollowRefreshListener implements LoadMoreAdapter.ListCallback {
    final MyFollowFragment fragment;

    MyFollowRefreshListener(MyFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(boolean clearCache) {
        fragment.loadFollows(fragment.userId, true, clearCache);
    }

    @Override
    public void onItemsUpdated(List<Object> objects) {
        fragment.loadFollows(fragment.userId, false, false);
    }
}
