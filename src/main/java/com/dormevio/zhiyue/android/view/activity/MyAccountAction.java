/*
 * Handles the JS "myAccount" command, which takes no arguments. It opens the wallet screen for a
 * logged-in user and otherwise shows a toast asking the user to log in. It starts nothing for a
 * result, so its result hook is empty.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;

public class MyAccountAction extends MenuAction {

    Activity activity;

    static int argCount3 = 0;

    // 创建我的账户的Action
    public MyAccountAction(Activity activity) {
        super("myAccount", argCount3);
        this.activity = activity;
    }

    @Override
    public void execute() {
        ZhiyueApplication ap = ZhiyueApplication.getInstance();
        // A null model is treated the same as an anonymous user.
        if (ap.getModel() != null && !ap.getModel().isUserAnonymous()) {
            // 跳转到 我的钱包
            MyWalletActivity.start(activity);
        } else {
            ToastUtils.show(activity, R.string.action_ask_login);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
