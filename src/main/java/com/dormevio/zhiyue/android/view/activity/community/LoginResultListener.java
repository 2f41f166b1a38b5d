/*
 * Handles the outcome of the publish dispatch. When login is required it shows a toast saying
 * login is needed to post a discussion and opens VIP login with the manager's requestLogin code,
 * whose result of 1 makes onActivityResult retry publishing. On success it starts the
 * application's main activity class.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.Intent;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;

class LoginResultListener implements ActionDispatcher.ActionListener {
    final CommunityManager manager;

    LoginResultListener(CommunityManager communityManager) {
        this.manager = communityManager;
    }

    @Override
    public void onLoginRequired(Object result) {
        ToastUtils.show(this.manager.getActivity(), "必须登录才可以发布讨论");
        CommunityManager communityManager = this.manager;
        communityManager.openVipLogin(communityManager.requestLogin);
    }

    @Override
    public void onSuccess(Object result) {
        Intent intent = new Intent(this.manager.getActivity(), this.manager.app.getMainActivityClass());
        this.manager.getActivity().startActivity(intent);
    }
}
