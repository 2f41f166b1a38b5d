/*
 * Item binder for the follow list that takes the MyFollowViewHolder stored in the view's tag and
 * gives it the row's UserFollowMeta.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class MyFollowAdapter extends DefaultViewBinder<UserFollowMeta> {
    final MyFollowFragment fragment;

    MyFollowAdapter(MyFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bind(View view, UserFollowMeta data) {
        // The cast assumes the tag was set to a MyFollowViewHolder before bind; any other tag type
        // throws ClassCastException.
        MyFollowFragment.MyFollowViewHolder viewHolder = (MyFollowFragment.MyFollowViewHolder) view.getTag();
        viewHolder.setData(data);
    }
}
