/*
 * Load-more adapter for the follow list that passes every constructor argument to LoadMoreAdapter.
 * It keeps the fragment so createHolder can build a MyFollowViewHolder for each item view.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class MyFollowListAdapter extends LoadMoreAdapter<UserFollowMeta> {
    final MyFollowFragment fragment;

    MyFollowListAdapter(MyFollowFragment fragment, Activity activity, int itemLayoutId, LoadMoreListView listView, View footerView, ItemAdapterBase.ItemBinder<UserFollowMeta> binder, ListCallback callback, boolean canClearCache) {
        super(activity, itemLayoutId, listView, footerView, binder, callback, canClearCache);
        this.fragment = fragment;
    }

    @Override
    public ItemAdapterBase.ItemViewHolder createHolder(View view) {
        // The fragment.new syntax is required because MyFollowViewHolder is an inner class of
        // MyFollowFragment, so each holder needs an enclosing fragment instance.
        return fragment.new MyFollowViewHolder(view);
    }
}
