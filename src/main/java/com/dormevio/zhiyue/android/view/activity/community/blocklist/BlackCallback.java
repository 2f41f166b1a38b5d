/*
 * Handles the result of the IM client call made when a user is taken off the block list. On
 * success it asks BlacklistManager to unblock the same user and passes the result to
 * RemoveBlockResultListener. On error it shows the error code's message as a toast.
 */
package com.dormevio.zhiyue.android.view.activity.community.blocklist;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.BlacklistManager;

import io.rong.imlib.RongIMClient;

class BlackCallback extends RongIMClient.OperationCallback {
    final RemoveBlockClickListener parent;

    BlackCallback(RemoveBlockClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        BlacklistManager m = new BlacklistManager(parent.adapter.zhiyueModel);
        m.unblock(parent.userId, new RemoveBlockResultListener(this));
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.show(parent.adapter.context, errorCode.getMessage());
    }
}
