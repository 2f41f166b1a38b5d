/*
 * Applies a loaded user to the other-user info screen. On failure it shows a toast and the failure
 * view. On success it fills the title and profile, hides the failure view and builds the profile
 * action helper.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.feed.ProfileActionHelper;
import com.dormevio.zhiyue.android.view.order.UserInfoLoadTask;

class UserInfoLoadCallback implements UserInfoLoadTask.LoadCallback
{
    final OtherUserInfoActivity activity;


    UserInfoLoadCallback(OtherUserInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onBeginLoad() {
    }


    @Override
    public void handle(Exception e, User user) {
        if (e != null || user == null) {
            ToastUtils.show(activity.getActivity(), "加载失败");
            activity.loadFailedHandler.setState(View.VISIBLE, false);

        } else {
            activity.tvTitle.setText(user.getName());
            activity.profile.bindUserInfo(user);
            activity.loadFailedHandler.setState(View.GONE, false);

            activity.helper = new ProfileActionHelper(activity.getActivity(), activity.rootView, activity.userId, "released", user);
            // A blacklisted user gets a fully transparent header background and blocked set to
            // true, and the helper is created but not enabled here.
            if (!user.getCodeBlackList()) {
                activity.helper.setEnabled(true);
                activity.blocked = false;
            } else {
                activity.headerLayout.getBackground().setAlpha(0);
                activity.blocked = true;
            }
        }
    }


}
