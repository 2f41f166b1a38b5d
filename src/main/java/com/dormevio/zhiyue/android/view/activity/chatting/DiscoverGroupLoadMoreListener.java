/*
 * Starts the next page of groups when the list asks for more, passing its list, adapter, manager
 * and type through to the activity's loadGroups.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.manager.DiscoverGroupManager;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class DiscoverGroupLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final DiscoverGroupActivity              activity;
    final LoadMoreListView                   listView;
    final DiscoverGroupActivity.GroupListAdapter adapter;
    final DiscoverGroupManager               manager;
    final DiscoverType                       type;

    DiscoverGroupLoadMoreListener(DiscoverGroupActivity activity, LoadMoreListView listView, DiscoverGroupActivity.GroupListAdapter adapter, DiscoverGroupManager manager,
            DiscoverType type) {
        this.activity = activity;
        this.listView = listView;
        this.adapter = adapter;
        this.manager = manager;
        this.type = type;
    }

    @Override
    public boolean onLoadMore() {
        // Returning false while a load is running tells the list that nothing was started, and it
        // avoids a second request overlapping the first.
        if (!listView.isLoading()) {
            activity.loadGroups(listView, adapter, manager, type);
            return true;
        } else {
            return false;
        }
    }
}
