/*
 * Acts as the paged list adapter for ProfileUserAgreeFragment's follow list. It passes all of its
 * setup arguments to LoadMoreAdapter and builds each row holder as the fragment's UserViewHolder.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class UserFollowListController extends LoadMoreAdapter<UserFollowMeta> {

    final ProfileUserAgreeFragment fragment;
    UserFollowListController(ProfileUserAgreeFragment fragment, Activity activity, int resource,
                             LoadMoreListView listView, View loadingView, ItemAdapterBase.ItemBinder binder,
                             LoadMoreAdapter.ListCallback listCallback) {
        super(activity, resource, listView, loadingView, binder, listCallback);
        this.fragment = fragment;
    }

    @Override
    public ItemAdapterBase.ItemViewHolder createHolder(View view) {
        // fragment.new is required because UserViewHolder is an inner class and needs a fragment
        // instance, which is why this controller keeps the fragment.
        return fragment.new UserViewHolder(view);
    }
}
