/*
 * Load-more list adapter for DiscoverUser items whose row holders are created as inner UserHolder
 * instances of the owning DiscoverUserActivity, with every other constructor argument passed
 * straight to LoadMoreAdapter.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class DiscoverUserList extends LoadMoreAdapter<DiscoverUser> {
    final DiscoverUserActivity activity;

    DiscoverUserList(DiscoverUserActivity activity, Activity context, int layout, LoadMoreListView listView, View emptyView, ItemAdapterBase.ItemBinder itemBinder, LoadMoreAdapter.ListCallback listCallback, boolean enableLoadMore) {
        super(context, layout, listView, emptyView, itemBinder, listCallback, enableLoadMore);
        this.activity = activity;
    }

    @Override
    public ItemAdapterBase.ItemViewHolder createHolder(View convertView) {
        return activity.new UserHolder(convertView);
    }
}
