/*
 * Binds a UserFollowMeta to a list row by handing it to the row's holder. The view's tag must be a
 * ProfileUserAgreeFragment.UserViewHolder, or the cast fails.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class UserFollowItemBinder extends DefaultViewBinder<UserFollowMeta> {
    final ProfileUserAgreeFragment fragment;
    UserFollowItemBinder(ProfileUserAgreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bind(View view, UserFollowMeta data) {
        ProfileUserAgreeFragment.UserViewHolder holder = (ProfileUserAgreeFragment.UserViewHolder) view.getTag();
        holder.setData(data);
    }
}
