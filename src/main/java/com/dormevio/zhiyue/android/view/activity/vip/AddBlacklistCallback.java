/*
 * Runs after the RongCloud blacklist call made when the fragment is already marked blacklisted. On
 * success it asks BlacklistManager to unblock the user on the server, and
 * RemoveBlacklistResultCallback reports that answer. On error it toasts the SDK's error message.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.BlacklistManager;

import io.rong.imlib.RongIMClient;

class AddBlacklistCallback extends RongIMClient.OperationCallback {
    final BlacklistClickListener owner;
    AddBlacklistCallback(BlacklistClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // owner.owner is the UserProfileFragment, which supplies both the model and the target
        // user id.
        new BlacklistManager(owner.owner.zhiyueModel).unblock(owner.owner.userId,
                new RemoveBlacklistResultCallback(this));
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.show(owner.owner.activity, errorCode.getMessage());
    }
}
