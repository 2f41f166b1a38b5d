/*
 * Reports the outcome of a block-user request with a toast on the holder's activity.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.BlacklistManager;

class BlockResultCallback implements BlacklistManager.BlacklistCallback {

    final TougaoPreviewActivity.ActionMenu holder;

    BlockResultCallback(TougaoPreviewActivity.ActionMenu holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(BlacklistManager.BlacklistResult blacklistResult) {
        // The request counts as failed when an exception is set, no action message came back, or
        // the message code is nonzero. Only code 0 with no exception shows the success text.
        if (blacklistResult.e != null || blacklistResult.actionMessage == null || blacklistResult.actionMessage.getCode() != 0) {
            ToastUtils.show(holder.activity.getActivity(), "屏蔽失败。请稍后重试。");
            return;
        }

        ToastUtils.show(holder.activity.getActivity(), "屏蔽成功。你不会再看到该作者的帖子。");
    }
}
