/*
 * Continues the block flow after the RongCloud blacklist call. On success it asks BlacklistManager
 * to block the user on the server, and BlockResultCallback handles the answer. On error it toasts
 * the SDK's error message.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.BlacklistManager;

import io.rong.imlib.RongIMClient;

class BlockUserCallback extends RongIMClient.OperationCallback {
    final BlacklistClickListener owner;
    BlockUserCallback(BlacklistClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        BlacklistManager.block(owner.owner.zhiyueModel, owner.owner.userId,
                new BlockResultCallback(this));
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.show(owner.owner.activity, errorCode.getMessage());
    }
}
