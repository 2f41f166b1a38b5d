/*
 * Handles a group member list load for GroupPeopleInfoActivity: the header progress bar is shown
 * on begin and hidden on result, members go into the PeopleAdapter, and load-more is set up again
 * afterwards from the stored model, list view and group id.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.TaskCallbacks;

class GroupPeopleLoadCallback extends TaskCallbacks.UsersCallback {
    final ZhiyueModel zhiyueModel;
    final GroupPeopleInfoActivity.PeopleAdapter adapter;
    final LoadMoreListView listView;
    final String groupId;
    final GroupPeopleInfoActivity activity;

    GroupPeopleLoadCallback(GroupPeopleInfoActivity activity, GroupPeopleInfoActivity.PeopleAdapter adapter, ZhiyueModel zhiyueModel, LoadMoreListView listView, String groupId) {
        this.activity = activity;
        this.adapter = adapter;
        this.zhiyueModel = zhiyueModel;
        this.listView = listView;
        this.groupId = groupId;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onUsersResult(Exception e, DiscoverUsers users) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e == null && users != null) {
            adapter.setUsers(users);
        } else if (e == null) {
            activity.showToast("没了");
        } else {
            activity.showToast("加载失败");
        }
        // Runs for every outcome, so setupLoadMore is called after a failure or an empty result
        // too.
        activity.setupLoadMore(zhiyueModel, listView, adapter, groupId);
    }
}
