/*
 * Forwards list events to DiscoverUserActivity.loadUsers: a load-more request passes true plus
 * whether it was manual, and an items update passes false, false.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

class DiscoverUserListListener implements LoadMoreAdapter.ListCallback {
    final DiscoverUserActivity activity;

    DiscoverUserListListener(DiscoverUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean manual) {
        activity.loadUsers(true, manual);
    }

    @Override
    public void onItemsUpdated(List<Object> items) {
        activity.loadUsers(false, false);
    }
}
