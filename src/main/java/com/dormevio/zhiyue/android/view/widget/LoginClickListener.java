/*
 * Starts VipLoginActivity through startForResultAuto on the widget's activity, passing false and
 * the value 111; TaskActionClickListener passes 114 for its own login launch.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

class LoginClickListener implements View.OnClickListener {

    final UserHeaderWidget widget;

    LoginClickListener(UserHeaderWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        //跳转登录界面
        VipLoginActivity.startForResultAuto(widget.activity, false, 111);
    }
}
