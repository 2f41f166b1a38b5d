/*
 * Connects list paging events to MemberListActivity, starting a new MemberListLoadTask for each
 * event. onLoadMore first clears the activity's shared offset so the task sees null, while
 * onItemsUpdated keeps the current offset.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter.ListCallback;

class MemberListRefreshCallback implements ListCallback{
    final MemberListActivity activity;

    MemberListRefreshCallback(MemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean empty) {
        activity.offset = null;
        activity.new MemberListLoadTask().execute();
    }

    @Override
    public void onItemsUpdated(List<Object> dataList) {
        activity.new MemberListLoadTask().execute();
    }
}
