/*
 * Opens the profile page of the widget's current user by id, passing false to startUserInfoById;
 * widget.user must be non-null when the click arrives.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;

class UserActionClickListener implements View.OnClickListener {

    final UserHeaderWidget widget;

    UserActionClickListener(UserHeaderWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        //跳转用户信息界面
        UserProfileNavigator.startUserInfoById(widget.activity, widget.user.getId(), false);
    }
}
