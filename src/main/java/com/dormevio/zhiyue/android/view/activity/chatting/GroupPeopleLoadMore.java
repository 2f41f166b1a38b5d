/*
 * Load-more listener for the group members list. When the list view is not already loading, it
 * calls the activity's loadFirstPage with the stored model, list, adapter and group id and returns
 * true; otherwise it returns false.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class GroupPeopleLoadMore implements LoadMoreListView.OnLoadMoreListener {
    final GroupPeopleInfoActivity activity;
    final LoadMoreListView listView;
    final ZhiyueModel model;
    final GroupPeopleInfoActivity.PeopleAdapter adapter;
    final String groupId;

    GroupPeopleLoadMore(GroupPeopleInfoActivity activity, LoadMoreListView listView, ZhiyueModel model, GroupPeopleInfoActivity.PeopleAdapter adapter, String groupId) {
        this.activity = activity;
        this.listView = listView;
        this.model = model;
        this.adapter = adapter;
        this.groupId = groupId;
    }

    @Override
    public boolean onLoadMore() {
        // The isLoading check stops a second request from starting while one is still running, and
        // the returned boolean tells the list whether a load was started.
        if (!listView.isLoading()) {
            activity.loadFirstPage(model, listView, adapter, groupId);
            return true;
        }
        return false;
    }
}
