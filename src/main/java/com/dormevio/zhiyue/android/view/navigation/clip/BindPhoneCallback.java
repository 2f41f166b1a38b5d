/*
 * Listener that ClipNavigator.openChatting passes to ActionDispatcher.requireLogin, carrying both
 * request codes and the title the caller gave. On accept, it reads the current user from the
 * application's model. A user without a phone number goes to the phone-binding screen for a result
 * under bindRequestCode. A user with one goes straight to the mall page for title. On reject, it
 * starts the login screen for a result under loginRequestCode.
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.intent.IntentExtrasHelper;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher.ActionListener;

class BindPhoneCallback implements ActionListener {

    final ClipNavigator owner;
    final ZhiyueApplication application;
    final int bindRequestCode;
    final String title;
    final int loginRequestCode;

    BindPhoneCallback(final ClipNavigator owner,
                      ZhiyueApplication application, final int bindRequestCode,
                      final String title, final int loginRequestCode) {
        this.owner = owner;
        this.application = application;
        this.bindRequestCode = bindRequestCode;
        this.title = title;
        this.loginRequestCode = loginRequestCode;
    }

    @Override
    public void onAccept(Object usr) {
        // A null user ends accept without opening any screen.
        User mall = this.application.getModel().getUser();
        if (mall != null) {
            // TextUtils.isEmpty counts both a null and an empty phone as unbound.
            if (TextUtils.isEmpty(mall.getPhone())) {
                VipBindPhoneActivity.startForResult(this.owner.activity,
                        this.bindRequestCode, "", "bind");
            } else {
                IntentExtrasHelper.startMallSimple(this.owner.activity,
                        "", title);
            }
        }
    }

    @Override
    public void onReject(Object usr) {
        VipLoginActivity.startForResultDefault(this.owner.activity,
                this.loginRequestCode);
    }
}
