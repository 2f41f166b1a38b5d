/*
 * Reports the outcome of the block request as a toast, using the activity reached through the
 * listener's holder.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.BlacklistManager;

class BlockUserResultCallback implements BlacklistManager.BlacklistCallback {
    final BlockUserClickListener owner;

    BlockUserResultCallback(BlockUserClickListener listener) {
        owner = listener;
    }

    @Override
    public void onResult(BlacklistManager.BlacklistResult blacklistResult) {
        // Success needs all three conditions: no exception, a message present and code 0. Anything
        // else shows the failure toast, including a missing message.
        if (blacklistResult.exception == null && blacklistResult.actionMessage != null && blacklistResult.actionMessage.getCode() == 0) {
            ToastUtils.show(owner.holder.activity.getActivity(), "屏蔽成功。你不会再看到该作者的帖子。");
        } else {
            ToastUtils.show(owner.holder.activity.getActivity(), "屏蔽失败。请稍后重试。");
        }
    }
}
